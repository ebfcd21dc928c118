/*
 * Drives the app's activities under Robolectric in the order a user meets them: launcher,
 * HomePageSuits, Second, Wallpapers, MainActivity, then Allshare. Each hop is checked from the
 * intent the previous screen recorded, and the next screen is then built from that same intent.
 * Before each test a fake content provider is registered under the media authority; it answers
 * every image URI from one PNG filled with PHOTO, so gallery picks and MediaStore inserts both go
 * through a real file. Pixel checks look for PHOTO by exact match and compare dresses by a
 * drawable's top-left pixel. The tests also read and clear static fields that carry picks between
 * screens: Second.chosenDress, Wallpapers.image and MainActivity.composedBitmap.
 */
package com.ia2.cop.commando.suit.police;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

/** Each job of the app, driven through its screens as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {
	/**
	 * The one colour of every test photo; photoBounds and centre recognise the photo only by an
	 * exact match with it, and PNG at quality 100 keeps it unchanged through the file.
	 */
	private static final int PHOTO = Color.rgb(250, 220, 40);
	private final Context app = RuntimeEnvironment.getApplication();

	/** Plays MediaStore's provider: every image URI reads and writes one file. */
	public static class Media extends ContentProvider {
		/**
		 * Static because Robolectric creates the provider instance itself; media() sets it before
		 * each test, and every query and openFile uses it whatever the URI.
		 */
		static File file;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Photo picker URIs have no file path column.
			MatrixCursor cursor = new MatrixCursor(new String[] { uri.getPathSegments().contains("picker")
					? MediaStore.Images.Media.DISPLAY_NAME : MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { file.getPath() });
			return cursor;
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			// Parsing the mode string lets both reads of a picked image and the write made by
			// insertImage reach the same file.
			return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// MediaStore.Images.Media.insertImage opens the returned URI (id 7) for writing, so
			// the shared picture ends up in Media.file, where the share test reads it back.
			return ContentUris.withAppendedId(uri, 7);
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 1;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 1;
		}

		@Override
		public String getType(Uri uri) {
			return "image/png";
		}
	}

	/**
	 * The file is written before the provider is registered, so no query can see a missing or
	 * half-written photo.
	 */
	@Before
	public void media() throws Exception {
		Media.file = new File(app.getCacheDir(), "photo.png");
		try (FileOutputStream out = new FileOutputStream(Media.file)) {
			photo().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Robolectric.setupContentProvider(Media.class, "media");
	}

	@Test
	public void launcherOpensHomeWhoseStartOpensSecond() {
		assertEquals(HomePageSuits.class.getName(), launch().getComponent().getClassName());
		second();
	}

	@Test
	public void thumbnailPutsItsDressIntoChosenDressAndOpensWallpapers() {
		Second second = second();
		// Pairs of thumbnail view id and dress drawable; trying two picks shows that each
		// thumbnail sets its own dress, not just the first one chosen.
		int[][] thumbnailAndDress = { { R.id.imageView3, R.drawable.dress3 }, { R.id.imageView16, R.drawable.dress16 } };
		for (int[] pick : thumbnailAndDress) {
			second.findViewById(pick[0]).performClick();
			// Compares the middle pixel of the view holding the chosen dress with the drawable's
			// top-left pixel.
			assertEquals(dress(pick[1]), centre(Second.chosenDress));
			next(second, Wallpapers.class);
		}
	}

	@Test
	public void galleryPhotoLoadsIntoImageAndOpensMainActivity() {
		Wallpapers wallpapers = open(Wallpapers.class, null);
		wallpapers.findViewById(R.id.suit_gal_id).performClick();
		// The gallery button must start ACTION_PICK with request code 1.
		IntentForResult pick = shadowOf(wallpapers).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(1, pick.requestCode);
		// Clearing the queue means the check after the cancel sees only what the cancel itself
		// started.
		shadowOf(wallpapers).clearNextStartedActivities();
		shadowOf(wallpapers).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(wallpapers).getNextStartedActivity());
		Uri picked = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 3);
		shadowOf(wallpapers).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
		assertEquals(PHOTO, centre(Wallpapers.image));
		started(wallpapers, MainActivity.class);
		// Emptying the image makes the picker-URI result below prove its own load.
		Wallpapers.image.setImageDrawable(null);
		shadowOf(wallpapers).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/picker/0/3")));
		assertEquals(PHOTO, centre(Wallpapers.image));
		started(wallpapers, MainActivity.class);
	}

	@Test
	public void cameraPhotoLoadsIntoImageAndOpensMainActivity() {
		Wallpapers wallpapers = open(Wallpapers.class, null);
		wallpapers.findViewById(R.id.suit_cam_id).performClick();
		IntentForResult capture = shadowOf(wallpapers).getNextStartedActivityForResult();
		// The camera button must start ACTION_IMAGE_CAPTURE with request code 1888, and its result
		// carries the bitmap in the data extra.
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		assertEquals(1888, capture.requestCode);
		shadowOf(wallpapers).receiveResult(capture.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", photo()));
		assertEquals(PHOTO, centre(Wallpapers.image));
		started(wallpapers, MainActivity.class);
	}

	@Test
	public void composeShowsDressAndPhotoThatDragsAndPinches() {
		MainActivity main = compose();
		assertEquals(dress(R.drawable.dress5), centre(main.findViewById(R.id.imageView1)));
		View widget = main.findViewById(R.id.canvas_view);
		Rect before = photoBounds(widget);
		int y = before.centerY();
		// Puts pointer index 1 into the action bits, so the POINTER_DOWN and POINTER_UP events
		// below refer to the second finger.
		int pointer1 = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		touch(widget, MotionEvent.ACTION_DOWN, 110, y);
		// Fingers at x 110 and 210 are 100 apart; moving them to 135 and 185 leaves 50, a scale of
		// 0.5 about x 160, so the photo's width should halve within 2 pixels.
		touch(widget, MotionEvent.ACTION_POINTER_DOWN | pointer1, 110, y, 210, y);
		touch(widget, MotionEvent.ACTION_MOVE, 135, y, 185, y);
		touch(widget, MotionEvent.ACTION_POINTER_UP | pointer1, 135, y, 185, y);
		touch(widget, MotionEvent.ACTION_UP, 135, y);
		Rect pinched = photoBounds(widget);
		assertEquals(before.width() / 2f, pinched.width(), 2);
		// A one-finger drag from (100, 100) to (130, 140) should shift the photo by 30 right and
		// 40 down.
		touch(widget, MotionEvent.ACTION_DOWN, 100, 100);
		touch(widget, MotionEvent.ACTION_MOVE, 130, 140);
		touch(widget, MotionEvent.ACTION_UP, 130, 140);
		Rect dragged = photoBounds(widget);
		assertEquals(pinched.left + 30, dragged.left);
		assertEquals(pinched.top + 40, dragged.top);
		// A restarted process restores this screen alone: the picks are gone, so it goes back to the grid.
		Wallpapers.image = null;
		Second.chosenDress = null;
		MainActivity restored = open(MainActivity.class, null);
		assertTrue(restored.isFinishing());
		// Compares the flags for equality, so Second must be started with CLEAR_TOP and no other
		// flag.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started(restored, Second.class).getFlags());
	}

	@Test
	public void saveWritesComposedPictureAndOpensAllshare() throws Exception {
		MainActivity main = compose();
		// An earlier save left its picture, which this one replaces.
		File saved = new File(main.getDir("imageDir", Context.MODE_PRIVATE), "image_suits.png");
		try (FileOutputStream earlier = new FileOutputStream(saved)) {
			photo().compress(Bitmap.CompressFormat.PNG, 100, earlier);
		}
		main.findViewById(R.id.saves_suits_id).performClick();
		Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
		View llf = main.findViewById(R.id.llf);
		// The saved file must match the llf view's size, so llf is what gets composed.
		assertEquals(llf.getWidth(), picture.getWidth());
		assertEquals(llf.getHeight(), picture.getHeight());
		// The photo is wide, so pixel (2, 2) falls on the dress and the centre falls on the photo.
		assertEquals(dress(R.drawable.dress5), picture.getPixel(2, 2));
		assertEquals(PHOTO, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
		next(main, Allshare.class);
	}

	@Test
	public void shareShowsPictureAndStartsChooserForItsContentUri() throws Exception {
		MainActivity main = compose();
		main.findViewById(R.id.saves_suits_id).performClick();
		Allshare share = next(main, Allshare.class);
		ImageView shown = share.findViewById(R.id.share_image_id);
		// assertSame requires the very bitmap object MainActivity left behind, not a copy.
		assertSame(MainActivity.composedBitmap, ((BitmapDrawable) shown.getDrawable()).getBitmap());
		share.findViewById(R.id.share_btn_id).performClick();
		Intent chooser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the ACTION_SEND intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
		assertEquals("content", stream.getScheme());
		// Reading the stream URI goes through Media.openFile, that is through the file insertImage
		// wrote, so a matching width shows the composed picture was stored.
		try (InputStream in = share.getContentResolver().openInputStream(stream)) {
			assertEquals(MainActivity.composedBitmap.getWidth(), BitmapFactory.decodeStream(in).getWidth());
		}
	}

	@Test
	public void backGoesFromMainToWallpapersThenHomeWithClearTop() {
		MainActivity main = compose();
		main.onBackPressed();
		assertTrue(main.isFinishing());
		Wallpapers wallpapers = next(main, Wallpapers.class);
		wallpapers.onBackPressed();
		assertTrue(wallpapers.isFinishing());
		Intent home = started(wallpapers, HomePageSuits.class);
		// Masked, unlike the restore check, so here other flags may be set alongside CLEAR_TOP.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}

	@Test
	public void failedInterstitialsFallBackToMobileCore() {
		compose();
		// The MobileCore stub logs one line per request; joining them makes the whole log the
		// failure message.
		String asked = ShadowLog.getLogsForTag("MobileCore").stream().map(log -> log.msg)
				.collect(Collectors.joining("\n"));
		for (String screen : new String[] { "Second", "Wallpapers", "MainActivity" }) {
			// The comma after the simple name keeps a short name such as Second from matching
			// inside a longer one.
			assertTrue(asked, asked.contains("by " + screen + ","));
		}
	}

	private Intent launch() {
		return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
	}

	/** Launcher, then Start. */
	private Second second() {
		HomePageSuits home = open(HomePageSuits.class, launch());
		home.findViewById(R.id.start_id).performClick();
		return next(home, Second.class);
	}

	/** Second with dress 5, then a camera photo, up to MainActivity. */
	private MainActivity compose() {
		Second second = second();
		second.findViewById(R.id.imageView5).performClick();
		Wallpapers wallpapers = next(second, Wallpapers.class);
		wallpapers.findViewById(R.id.suit_cam_id).performClick();
		IntentForResult capture = shadowOf(wallpapers).getNextStartedActivityForResult();
		shadowOf(wallpapers).receiveResult(capture.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", photo()));
		return next(wallpapers, MainActivity.class);
	}

	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup() takes the activity through create, start and resume and makes it visible, so its
		// views are laid out.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Checks that from started this screen and returns the intent it recorded. */
	private static Intent started(Activity from, Class<? extends Activity> screen) {
		// Each call removes the intent from the shadow's queue, so a second call returns the next
		// started activity, or null when none is left.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Checks that from started this screen and starts it from the recorded intent, as the system would. */
	private static <T extends Activity> T next(Activity from, Class<T> screen) {
		// Building from the recorded intent hands its extras and flags to the new screen.
		return open(screen, started(from, screen));
	}

	/** A wide photo, so that the dress shows above and below it. */
	private static Bitmap photo() {
		// 40 by 20, wider than tall.
		Bitmap photo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		photo.eraseColor(PHOTO);
		return photo;
	}

	private int dress(int drawable) {
		return ((BitmapDrawable) app.getDrawable(drawable)).getBitmap().getPixel(0, 0);
	}

	private static Bitmap drawn(View view) {
		// Bitmap.createBitmap throws when a size is zero, so the view must already be laid out.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	private static int centre(View view) {
		return drawn(view).getPixel(view.getWidth() / 2, view.getHeight() / 2);
	}

	/**
	 * Gives null when no pixel equals PHOTO. Rect.union(x, y) only moves an edge to the point, so
	 * right and bottom are the last photo column and row: columns 10 to 29 give a width of 19.
	 */
	private static Rect photoBounds(View view) {
		Bitmap bitmap = drawn(view);
		Rect bounds = null;
		for (int y = 0; y < bitmap.getHeight(); y++) {
			for (int x = 0; x < bitmap.getWidth(); x++) {
				if (bitmap.getPixel(x, y) == PHOTO) {
					if (bounds == null) {
						bounds = new Rect(x, y, x, y);
					} else {
						bounds.union(x, y);
					}
				}
			}
		}
		return bounds;
	}

	/** Sends one touch event with a pointer at each (x, y) pair. */
	private static void touch(View view, int action, float... xy) {
		// Two values per pointer; an odd trailing value is dropped.
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			// Ids run 0 to count - 1 in argument order, so index and id agree.
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// Both times are zero, meta state and buttons are none, and precision is 1.
		// dispatchTouchEvent hands the event to the view's own touch handling.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}
}
