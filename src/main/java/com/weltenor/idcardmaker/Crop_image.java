/*
 * Lets the user take or pick a photo and crop it to an ID-card shape. onCreate reads the
 * "Selection" extra and starts either a camera capture (request code 10, written to temp.jpg on
 * external storage) or a gallery pick (request code 5). It then wires the crop view and sets its
 * aspect ratio from the "ratio" extra. onActivityResult loads the returned image into the crop
 * view, and the crop button hands the cropped bitmap to SharedBitmaps.secondBitmap before leaving.
 */
package com.weltenor.idcardmaker;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class Crop_image extends AppCompatActivity {
    /**
     * Camera output target, temp.jpg at the external storage root; onActivityResult finds that
     * file again by scanning the directory instead of reading this field.
     */
    File photoFile;

  CropImageView cropImageView;
  Button cropButton;

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("Crop","datra="+data);

        // finish() only schedules the close, so execution continues and the request-code checks
        // below still run. A camera capture with an output file returns no data.
        if(resultCode!=RESULT_OK || (data==null && requestCode!=10)){
            finish();
        }

        // Gallery pick: the returned content URI is turned into a file path through the MediaStore
        // DATA column, read from the first row.
        if(requestCode==5 && data!=null){

            Uri filepath=data.getData();

            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            Cursor cursor = getContentResolver().query(filepath, filePathColumn, null, null, null);
            cursor.moveToFirst();

            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            imagePath = cursor.getString(columnIndex);
            cursor.close();

            Bitmap cropimage = BitmapFactory.decodeFile(imagePath);
            cropImageView.setImageBitmap(cropimage);

        }
        // Request code 10 is the camera capture, which writes to photoFile and returns no data.
        if(requestCode==10 && resultCode==RESULT_OK){

            // Starts as the storage root and is replaced by temp.jpg when the scan finds it, so
            // after the loop it names the captured file.
            File mediaStorageDir = new File(Environment.getExternalStorageDirectory().toString());

            // List all the mediafiles in the given directory
            File[] mediafiles = mediaStorageDir.listFiles();
            // Use temp.jpg if present, otherwise keep the storage directory itself
            for (File file : mediafiles){
                if (file.getName().equals("temp.jpg")){
                    mediaStorageDir = file;
                    break;
                }
            }
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // If no temp.jpg was found, this decodes a directory path and BitmapFactory
                // returns null; the later compress call then throws and the inner catch prints it.
                final Bitmap cropimage = BitmapFactory.decodeFile(mediaStorageDir.getAbsolutePath(),options);
                cropImageView.setImageBitmap(cropimage);
                imagePath=Environment.getExternalStorageDirectory() + File.separator + "Phoenix"
                        + File.separator + "default";

                // The bitmap is already in memory, so deleting the captured file does not affect
                // the view or the copy written next.
                mediaStorageDir.delete();
                try {
                    File wallpaperDirectory = new File(imagePath);
                    wallpaperDirectory.mkdirs();
                    // Named by the current time in milliseconds, so each capture gets its own file
                    // in Phoenix/default.
                    File outFile = new File(wallpaperDirectory,String.valueOf(System.currentTimeMillis())+".jpg");
                    try
                    {
                        OutputStream outputStream = new FileOutputStream(outFile);
                        try {
                            // Quality 100 is the highest JPEG setting, and the finally block
                            // closes the stream even if compress or flush throws.
                            cropimage.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                            outputStream.flush();
                        } finally {
                            outputStream.close();
                        }


                    }
                    catch(Exception e){
                        e.printStackTrace();
                    }
                    Log.d("Crop","Path=="+mediaStorageDir.getAbsolutePath());
                }catch (Exception e){
                    e.printStackTrace();
                }
                // imagePath ends as the captured file's path, replacing the folder path it held
                // while saving.
                imagePath=mediaStorageDir.getAbsolutePath();
            }
            catch(Exception e){
                e.printStackTrace();
            }


        }

    }

    String imagePath="";
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        android.support.v7.app.ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        // The launching intent must carry Selection, because equals on a null extra throws
        // NullPointerException. Only "camera" and "gallary" start anything.
        String Selection = getIntent().getStringExtra("Selection");
        if (Selection.equals("camera")) {
            Log.d("DATA", "Camera starts");
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            photoFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            startActivityForResult(takePictureIntent, 10);
        } else if (Selection.equals("gallary")) {

            Intent i = new Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

            startActivityForResult(i, 5);

        }
        // These views are found after the capture or pick is started; its result is delivered
        // later, after onCreate returns, so the fields are set by then.
        cropImageView = (CropImageView) findViewById(R.id.cropImageView);
        cropButton = (Button) findViewById(R.id.cropimage);

        cropButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The cropped bitmap is left in a static field for the calling screen to read, and
                // onBackPressed then closes this one.
                SharedBitmaps.secondBitmap = cropImageView.getCroppedImage();
                onBackPressed();
            }
        });


        // Also required. Each card type maps to a width:height pair, so 14:16 equals 7:8 and 16:18
        // equals 8:9; an unknown value keeps the view's default ratio.
        String ratio = getIntent().getStringExtra("ratio");

        if (ratio.equals("aadhar")) {
            cropImageView.setAspectRatio(7, 8);
        } else if (ratio.equals("collegeID")) {
            cropImageView.setAspectRatio(14,16);
        } else if (ratio.equals("drivingL")) {
            cropImageView.setAspectRatio(16,18);
        } else if (ratio.equals("Fbidetails")) {
            cropImageView.setAspectRatio(4,5);
        } else if (ratio.equals("officecard")) {
            cropImageView.setAspectRatio(5,6);
        } else if (ratio.equals("PANcard")) {
            cropImageView.setAspectRatio(7,8);
        } else if (ratio.equals("PoliceID")) {
            cropImageView.setAspectRatio(7,8);
        } else if (ratio.equals("SchoolID")) {
            cropImageView.setAspectRatio(14,16);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean superVal = false;
        switch (item.getItemId()) {
            // The action bar Up button closes the screen and reports the item as handled.
            case android.R.id.home:
                this.finish();
                superVal = true;
                break;
            default:
                superVal = super.onOptionsItemSelected(item);
                break;
        }
        return superVal;
    }
}
