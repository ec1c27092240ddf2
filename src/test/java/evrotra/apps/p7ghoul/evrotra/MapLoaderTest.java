/*
 * Loads the tutorial map asset and checks its tileset and its 9 by 6 size. It also checks that
 * cells are indexed map[x][y], column first, so [4][3] and [3][4] are different cells.
 */
package evrotra.apps.p7ghoul.evrotra;

import static org.junit.Assert.assertEquals;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapLoaderTest {

	@Test
	public void readsTheMapAssetColumnFirst() throws IOException {
		MapLoader loader = new MapLoader("map_tutorial", RuntimeEnvironment.getApplication());
		assertEquals("ancient_ruins", loader.getTileset());
		assertEquals(9, loader.getWidth());
		assertEquals(6, loader.getHeight());
		assertEquals("ppp", loader.getMap()[4][3]);
		assertEquals("|_|", loader.getMap()[3][4]);
	}
}
