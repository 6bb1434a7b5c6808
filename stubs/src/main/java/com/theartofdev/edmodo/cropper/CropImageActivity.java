// Stand-in for the Android Image Cropper (com.theartofdev.edmodo:android-image-cropper), written
// from the calls the app makes in src/main/java (addressbook/PhotoFragment).
// The crop screen CropImage.ActivityBuilder.start() opens: a CropImageView with the source image and
// Cancel / Rotate / OK buttons. OK writes the cropped image as a JPEG into the cache folder and
// returns its file:// Uri. The app's AndroidManifest.xml must declare this activity.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * This stub is a plain Activity that builds its screen in code, with Cancel, rotate and OK buttons
 * in a row. The library's activity extends AppCompatActivity and puts its crop and rotate actions
 * in an options menu.
 */
public class CropImageActivity extends Activity {
    /** Longest side the source is decoded to, to keep memory bounded. */
    private static final int MAX_DECODE_SIZE = 2048;

    private CropImageView cropImageView;
    private Uri source;

    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        source = intent.getParcelableExtra(CropImage.EXTRA_SOURCE_URI);

        cropImageView = new CropImageView(this);
        String guidelines = intent.getStringExtra(CropImage.EXTRA_GUIDELINES);
        if (guidelines != null) cropImageView.setGuidelines(CropImageView.Guidelines.valueOf(guidelines));
        String shape = intent.getStringExtra(CropImage.EXTRA_CROP_SHAPE);
        if (shape != null) cropImageView.setCropShape(CropImageView.CropShape.valueOf(shape));
        int aspectX = intent.getIntExtra(CropImage.EXTRA_ASPECT_X, 0);
        int aspectY = intent.getIntExtra(CropImage.EXTRA_ASPECT_Y, 0);
        if (aspectX > 0 && aspectY > 0) cropImageView.setAspectRatio(aspectX, aspectY);

        try {
            cropImageView.setImageBitmap(decode(source));
        } catch (Exception e) {
            finishWithError(e);
            return;
        }

        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.addView(button(getString(android.R.string.cancel), () -> {
            setResult(RESULT_CANCELED);
            finish();
        }));
        if (intent.getBooleanExtra(CropImage.EXTRA_ALLOW_ROTATION, true)) {
            buttons.addView(button("\u21bb", () -> cropImageView.rotateImage(90)));
        }
        buttons.addView(button(getString(android.R.string.ok), this::crop));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(cropImageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    /** The view showing the image, for tests that move the crop window. */
    public CropImageView getCropImageView() {
        return cropImageView;
    }

    private Button button(String label, Runnable action) {
        Button button = new Button(this);
        button.setText(label);
        button.setOnClickListener(v -> action.run());
        button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }

    private Bitmap decode(Uri uri) throws IOException {
        if (uri == null) throw new IOException("No image to crop");
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_DECODE_SIZE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) throw new IOException("Cannot decode image " + uri);
        return bitmap;
    }

    /** Writes the cropped image and returns its Uri as the result. */
    private void crop() {
        try {
            Bitmap cropped = cropImageView.getCroppedImage();
            if (cropped == null) throw new IOException("Nothing to crop");
            // This stub names the output cropped_ plus the current milliseconds plus .jpg in the
            // cache folder. The library makes a temp file there with File.createTempFile, so the
            // file names differ.
            File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            Intent data = new Intent();
            data.putExtra(CropImage.EXTRA_SOURCE_URI, source);
            data.putExtra(CropImage.EXTRA_RESULT_URI, Uri.fromFile(file));
            setResult(RESULT_OK, data);
            finish();
        } catch (Exception e) {
            finishWithError(e);
        }
    }

    private void finishWithError(Exception error) {
        Intent data = new Intent();
        data.putExtra(CropImage.EXTRA_SOURCE_URI, source);
        data.putExtra(CropImage.EXTRA_RESULT_ERROR, error);
        setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, data);
        finish();
    }
}
