/*
 * Builds a grid of string tokens from a text asset named after the map. The first token is the
 * tileset name, the next two integers are width and height, and the remaining tokens fill the grid
 * row by row. Missing tokens fall back to defaults, so a short or empty file still yields a full
 * grid.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.util.Scanner;

public class MapLoader {
	private String[][] mapArray;
	private String tileset = "ancient_ruins";
	private int width = 0;
	private int height = 0;

	/**
	 * Yields a 1 by 1 grid with a null cell, while width and height stay 0.
	 */
	public MapLoader() {
		int dim[] = {1, 1};
		mapArray = (String[][]) Array.newInstance(String.class, dim);
	}

	public MapLoader(String mapName, Context context) throws IOException {
		InputStream inputStream = context.getResources().getAssets().open(mapName + ".txt");

		Scanner inFile = null;
		try {
			inFile = new Scanner(inputStream);

			if(inFile.hasNext()) {
				tileset = inFile.next();
			}
            else {
                tileset = "ancient_ruins";
            }

			// A token that is not an integer is not consumed here, so it later becomes the first
			// cell.
			if(inFile.hasNextInt()) {
				width = inFile.nextInt();
			}
            else {
                width = 1;
            }

			if(inFile.hasNextInt()) {
				height = inFile.nextInt();
			}
            else {
                height = 1;
            }

			int dim[] = {width, height};
			mapArray = (String[][]) Array.newInstance(String.class, dim);

			// y is the outer loop, but cells are indexed [x][y]: for "desert 3 2 a b c d e f" this
			// gives [0][0]=a, [1][0]=b, [2][0]=c, [0][1]=d.
			for(int y = 0; y < height; y++) {
				for(int x = 0; x < width; x++) {
					if(inFile.hasNext()) {
                        mapArray[x][y] = inFile.next();
                    }
                    else {
                        mapArray[x][y] = "|_|";
                    }
				}
			}
		}
		finally {
			if(inFile != null) {
				// Closing the Scanner also closes the asset stream.
				inFile.close();
			}
		}

	}

	public int getHeight() {
		return height;
	}

	public String[][] getMap() {
		return mapArray;
	}

	public String getTileset() {
		return tileset;
	}

	public int getWidth() {
		return width;
	}

	@Override
	public String toString() {
		return mapArray.toString();
	}
}
