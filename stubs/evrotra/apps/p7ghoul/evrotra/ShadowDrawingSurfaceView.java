/*
 * Stand-in for a device's SurfaceView surface (Robolectric shadow). Robolectric's own holder has
 * no Surface and its lockCanvas() returns null, so the menu and game threads would stop at
 * holder.getSurface().isValid(). Here each SurfaceView gets a surface that is valid once the view
 * is laid out, as on a device, and a canvas backed by a Bitmap of the view's size.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.concurrent.locks.ReentrantLock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(SurfaceView.class)
public class ShadowDrawingSurfaceView extends ShadowSurfaceView {
	@RealObject
	private SurfaceView view;
	private final BitmapHolder holder = new BitmapHolder();

	@Implementation
	protected SurfaceHolder getHolder() {
		return holder;
	}

	/** A copy of the last frame posted, or null before the first. */
	public Bitmap getFrame() {
		holder.lock.lock();
		try {
			return holder.bitmap == null ? null : holder.bitmap.copy(Bitmap.Config.ARGB_8888, false);
		} finally {
			holder.lock.unlock();
		}
	}

	private class BitmapHolder extends FakeSurfaceHolder {
		final ReentrantLock lock = new ReentrantLock();
		Bitmap bitmap;
		private final Surface surface = new Surface() {
			@Override
			public boolean isValid() {
				return view.getWidth() > 0 && view.getHeight() > 0;
			}
		};

		@Override
		public Surface getSurface() {
			return surface;
		}

		@Override
		public Canvas lockCanvas() {
			lock.lock();
			if (bitmap == null || bitmap.getWidth() != view.getWidth() || bitmap.getHeight() != view.getHeight()) {
				bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
			}
			return new Canvas(bitmap);
		}

		@Override
		public Canvas lockCanvas(Rect dirty) {
			// Ignores the dirty rectangle and returns the whole bitmap, unlike a device surface,
			// which limits drawing to it.
			return lockCanvas();
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			// Only releases the lock and shows nothing, unlike a device surface, which displays
			// the posted frame.
			lock.unlock();
		}
	}
}
