/*
 * Lets the user lay styled text over the edited photo, then save, share or set the composed view
 * as wallpaper. onCreate shows the Helper.bmpedit bitmap in finalImage, binds saveArea and
 * photoSorter, loads a banner only when online, and starts loading an interstitial. Layout taps
 * reach finalclick, which opens the text dialog, clears photoSorter's images, or runs one of three
 * exporters. Each exporter takes its bitmap from saveArea's drawing cache. textColor is shared by
 * the color picker and AddText, so a picked color applies to text added after it.
 */
package com.alnezo.newmoneyphoto;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import yuku.ambilwarna.AmbilWarnaDialog;
import yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener;

public class Add_Text_Activity_Money extends Activity {


	 RelativeLayout saveArea;
	ImageView finalImage;

	PhotoSortrView123 photoSorter;

	EditText textEdit;

	private AdView mAdView;
	private InterstitialAd mInterstitialAd;

	/**
	 * Current text color. It starts blue, changes only on the picker's OK, and is read by AddText
	 * when a font is chosen.
	 */
	int textColor = Color.BLUE;

	Button colorButton;

	/**
	 * Asset font names. The clicked list position in the text dialog is used directly as the index
	 * here, so the adapter rows and this array must stay in the same order.
	 */
	String fontFiles[] = { "font1.ttf", "font2.ttf", "font3.ttf", "font4.ttf",
			"font5.ttf", "font6.ttf", "font7.ttf", "font8.ttf", "font9.ttf",
			"font10.ttf", "font11.ttf", "font12.ttf", "font13.ttf",
			"font14.ttf","font15.ttf" ,"font16.ttf" };

	/**
	 * Renders text into a bitmap just big enough for the text and hands it to photoSorter. fontIndex
	 * must be a valid index into fontFiles. Empty text would give width 0, which createBitmap
	 * rejects, so callers must filter it out.
	 */
	private void AddText(String text, int fontIndex) {
		Typeface typeface = Typeface.createFromAsset(getAssets(),
				fontFiles[fontIndex]);
		Paint paint = new Paint();

		// All text is rendered at size 100, and the bitmap size below comes from this paint's
		// metrics, so it varies with the chosen font.
		paint.setTextSize(100);
		paint.setTypeface(typeface);
		paint.setTextAlign(Align.LEFT);
		paint.setColor(textColor);

		float baseline = (int) (-paint.ascent() + 0.5f); // ascent() is negative
		int width = (int) (paint.measureText(text) + 0.5f); // round
		// Adds 50 px of space below the descent. For example, ascent -92.8 gives baseline 93, and
		// with descent 24.4 the height is (int)(93 + 24.4 + 50) = 167.
		int height = (int) (baseline + paint.descent() + 50);
		Bitmap image = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(image);
		canvas.drawText(text, 0, baseline, paint);

		BitmapDrawable textDrawable = new BitmapDrawable(getResources(), image);

		photoSorter.loadText(Add_Text_Activity_Money.this, textDrawable);

	}

	private void LoadInterstitial() {
		// Requests an ad only when none is loading or ready, so repeated calls do not stack
		// requests.
		if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder()
					.build();
			mInterstitialAd.loadAd(adRequest);
		}
	}

	private void PassIntent() {

	}

	/**
	 * Builds a new full-screen translucent dialog on each call and points textEdit and colorButton
	 * at its views, which colorpicker relies on to recolor the visible field. Any exception while
	 * building is swallowed, so a failure simply shows no dialog.
	 */
	private void showTextDialog() {
		try {

			final Dialog dialog = new Dialog(Add_Text_Activity_Money.this,
					android.R.style.Theme_Translucent_NoTitleBar);
			dialog.setCancelable(true);
			dialog.setContentView(R.layout.text_tab_text_dialog);
			textEdit = dialog.findViewById(R.id.edtText);

			Button btnClose = dialog.findViewById(R.id.btnClose);
			colorButton = dialog.findViewById(R.id.bcolor);

			textEdit.setTextColor(textColor);
			colorButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					colorpicker();
				}

			});
			btnClose.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.cancel();

				}
			});

			ListAdapter la = new ListAdapter(this, fontFiles);

			ListView ls = dialog.findViewById(R.id.list);

			ls.setAdapter(la);
			ls.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					// Empty text is turned away here because AddText would ask for a zero-width
					// bitmap. The dialog still closes.
					if (textEdit.getText().toString()
							.equals("")) {
						Toast.makeText(Add_Text_Activity_Money.this,
								"Add Text", Toast.LENGTH_SHORT).show();
					} else {
						AddText(textEdit.getText().toString(), position);
					}

					// photoSorter is made visible on any font pick, even when no text was added.
					if (photoSorter.getVisibility() == View.GONE) {
						photoSorter.setVisibility(View.VISIBLE);
					}

					dialog.cancel();

				}
			});

			dialog.show();

		} catch (Exception e) {
		}

	}

	/**
	 * Writes the saveArea snapshot as a PNG into a folder named by Helper.app_name under external
	 * storage. It then asks the media scanner to index the file and tries to show the
	 * interstitial.
	 */
	private void saveImg() {
		saveArea.setDrawingCacheEnabled(true);
		Bitmap bitmap = saveArea.getDrawingCache();

		String extr = Environment.getExternalStorageDirectory()
				.toString();
		File mFolder = new File(extr + "/" + Helper.app_name);
		if (!mFolder.exists()) {
			mFolder.mkdirs();
		}
		// The millisecond suffix gives each save its own file name. shareImg reuses one fixed name
		// instead.
		String fileName = Helper.savename + System.currentTimeMillis() + ".png";
		File f = new File(mFolder.getAbsolutePath(), fileName);

		Toast.makeText(getApplicationContext(), "Save Successfully",
				Toast.LENGTH_SHORT).show();
		if (f.exists())
			f.delete();
		try {

			if (!f.exists()) {
				f.createNewFile();
			}

			FileOutputStream fos = new FileOutputStream(f);
			// PNG is lossless, so the quality argument of 10 has no effect.
			bitmap.compress(CompressFormat.PNG, 10, fos);
			fos.close();
			saveArea.setDrawingCacheEnabled(false);

		} catch (Exception e) {
			e.printStackTrace();
		}
		Intent scanFileIntent = new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

		Uri picUri = Uri.fromFile(f);
		scanFileIntent.setData(picUri);
		sendBroadcast(scanFileIntent);

		showInterstitial();

	}

	private void setupBannerAd() {
		AdRequest adRequest = new AdRequest.Builder()
				.build();

		mAdView.loadAd(adRequest);
	}

	/**
	 * Writes the same kind of snapshot to the fixed name Helper.savename plus ".png", replacing
	 * the previous share file. It then offers the file URI through a chooser with a text line
	 * built from Helper.app_name and Helper.app_link.
	 */
	private void shareImg() {

		saveArea.setDrawingCacheEnabled(true);
		Bitmap bitmap = saveArea.getDrawingCache();

		String extr = Environment.getExternalStorageDirectory()
				.toString();
		File mFolder = new File(extr + "/" + Helper.app_name);
		if (!mFolder.exists()) {
			mFolder.mkdirs();
		}
		String fileName = Helper.savename + ".png";
		File f = new File(mFolder.getAbsolutePath(), fileName);

		if (f.exists())
			f.delete();
		try {

			if (!f.exists()) {
				f.createNewFile();
			}

			FileOutputStream fos = new FileOutputStream(f);
			bitmap.compress(CompressFormat.PNG, 10, fos);
			fos.close();
			saveArea.setDrawingCacheEnabled(false);

		} catch (Exception e) {
			e.printStackTrace();
		}

		Toast.makeText(getApplicationContext(), "Share Image",
				Toast.LENGTH_SHORT).show();

		Intent sharingIntent = new Intent();
		sharingIntent.setAction(Intent.ACTION_SEND);
		Uri screenshotUri = Uri.fromFile(f);

		sharingIntent.setType("image/*");
		sharingIntent.putExtra(
				Intent.EXTRA_TEXT,
				Helper.app_name + " Create By : "
						+ Helper.app_link);
		sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
		Intent chooserIntent = Intent.createChooser(sharingIntent,
				"Share image using");
		startActivity(chooserIntent);

	}

	/**
	 * When an ad is ready it is shown. Otherwise PassIntent runs, which is the same step the ad
	 * listener runs when the ad closes.
	 */
	private void showInterstitial() {
		if (mInterstitialAd != null && mInterstitialAd.isLoaded())
			mInterstitialAd.show();
		else
			PassIntent();
	}

	/**
	 * Sets the snapshot as the system wallpaper and suggests the screen's pixel size as its
	 * desired dimensions. An IOException from setBitmap skips the toast.
	 */
	private void wallpaper() {

		saveArea.setDrawingCacheEnabled(true);
		Bitmap bitmap = saveArea.getDrawingCache();

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		int height = metrics.heightPixels;
		int width = metrics.widthPixels;

		WallpaperManager myWallpaperManager = WallpaperManager
				.getInstance(this);
		try {
			myWallpaperManager.setBitmap(bitmap);
			myWallpaperManager.suggestDesiredDimensions(width, height);
			Toast.makeText(getApplicationContext(), "Set As Wallpaper",
					Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Opens the picker seeded with textColor. OK updates both the dialog's field and textColor,
	 * and cancel changes nothing. textEdit must already be set, which holds when this is reached
	 * from the dialog's color button.
	 */
	public void colorpicker() {

		AmbilWarnaDialog dialog = new AmbilWarnaDialog(
				Add_Text_Activity_Money.this, textColor,
				new OnAmbilWarnaListener() {
					@Override
					public void onOk(AmbilWarnaDialog dialog, int color) {
						textEdit.setTextColor(color);
						textColor = color;
					}

					@Override
					public void onCancel(AmbilWarnaDialog dialog) {
					}
				});
		dialog.show();
	}

	/**
	 * Click handler dispatched by view id. The exporters and the dialog run inside try/catch, so
	 * their failures are only logged. The remove action is not wrapped.
	 */
	public void finalclick(View v) {

		switch (v.getId()) {
		case R.id.ivsave:
			try {
				saveImg();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case R.id.ivshare:
			try {
				shareImg();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case R.id.ivwallpaper:
			try {
				wallpaper();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case R.id.ivtextremove:
			photoSorter.removeImages();
			break;
		case R.id.ivtext:
			try {
				showTextDialog();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		}
	}

	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni != null) {
			return ni.isConnectedOrConnecting();
		}
		return false;
	}

	/**
	 * Finishes this screen and starts Edit_Activity_Eye with CLEAR_TOP. Any exception, and any
	 * OutOfMemoryError, from this step is swallowed.
	 */
	public void onBackPressed() {
		super.onBackPressed();

		try {
			Intent intent = new Intent(getApplicationContext(),
					Edit_Activity_Eye.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			finish();
			startActivity(intent);
		} catch (OutOfMemoryError ee) {
		} catch (Exception e) {
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_textsave_activity);

		finalImage = findViewById(R.id.ivfinal);
		saveArea = findViewById(R.id.rlsave123);
		photoSorter = findViewById(R.id.photosortr123);
		try {
			// Helper.bmpedit is static state read here. A failure is logged and leaves the image
			// view empty.
			finalImage.setImageBitmap(Helper.bmpedit);
		} catch (Exception e) {
			e.printStackTrace();
		}


		mAdView = findViewById(R.id.ad_view);
		// The banner is requested only when a network is active. Otherwise its view is hidden.
		if (isOnline()) {
			setupBannerAd();
			mAdView.setVisibility(View.VISIBLE);
		} else
			mAdView.setVisibility(View.GONE);

		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
		// Closing the interstitial runs PassIntent.
		mInterstitialAd.setAdListener(new AdListener() {
			public void onAdClosed() {
				PassIntent();
			}
		});

		LoadInterstitial();

	}

}
