/*
 * onCreate decodes the slot list, drops the trailing text entry, reads the chosen slot's target
 * size, wires up the album list and photo grid, and starts the scan. onScanCallback then fills
 * both lists and opens the first folder. Tapping the album bar swaps between the folder list and
 * the photo grid. A photo tap runs cropToSlot and shows the result in a full-screen dialog, whose
 * Done label calls sendSelection; that writes a JPEG, marks the slot and finishes. commandImages,
 * imagePos and the two target sizes are set once in onCreate and read by these later steps.
 */
package com.welvanor.luv.luv_activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.welvanor.luv.R;
import com.welvanor.luv.luv_globals.LuvGlobals;
import com.welvanor.luv.luv_model.LuvAlbumFile;
import com.welvanor.luv.luv_model.LuvAlbumFolder;
import com.welvanor.luv.luv_model.LuvModelCommandImages;

import app.adapter2.AlbumFolderAdapter;
import app.databinding.IconBinding;
import app.databinding.ImageEditorBinding;
import app.databinding.MainScreenBinding2;
import app.mediascan.ImageLoader;
import app.mediascan.ImageScanTask;
import app.res.ColorRes;
import app.res.DrawableIds;
import res.Layouts;
import res.StyleIds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Picks the photo for one slot of a template. Albums and photos come from the device's MediaStore
 * (ImageScanTask); a tapped photo is cut to the slot's shape and size in the crop step, and the
 * slot list goes back to LuvVideoMakingActivitys by the BR_NEW_IMAGE_CHANGE broadcast. Extras:
 * ImageList (LuvModelCommandImages[] as JSON) and ImagePos (the slot to fill).
 */
public class LuvGalleryAlbumActivity extends AppCompatActivity implements ImageScanTask.ScanCallback {
    private MainScreenBinding2 binding;
    /**
     * The slot entries from the ImageList extra, minus the trailing text entry; imagePos indexes
     * into this list.
     */
    private ArrayList<LuvModelCommandImages> commandImages = new ArrayList<>();
    private int imagePos;
    /**
     * The target size in pixels for the crop. A value of 0 or less means cropToSlot keeps the
     * photo's own size for that side.
     */
    private int selectedWidth;
    private int selectedHeight;
    /**
     * Raw list of LuvAlbumFolder items. It is shared with folderAdapter and refilled in place, so
     * the adapter keeps seeing the same list.
     */
    private ArrayList albumFolders = new ArrayList<>();
    private AlbumFolderAdapter folderAdapter;
    /**
     * The LuvAlbumFile items of the open album. PhotoAdapter reads this list, and it too is
     * refilled in place.
     */
    private ArrayList displayedFiles = new ArrayList<>();
    private PhotoAdapter fileAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, Layouts.activity_gallery_album);
        // The ImageList extra has to hold a JSON array of slot entries.
        commandImages.addAll(Arrays.asList(new Gson().fromJson(getIntent().getStringExtra("ImageList"), LuvModelCommandImages[].class)));
        // The entry titled "text" that closes the list holds the texts, not a photo slot.
        if (!commandImages.isEmpty() && commandImages.get(commandImages.size() - 1).getTitle().equals("text")) {
            commandImages.remove(commandImages.size() - 1);
        }
        // A missing ImagePos means slot 0. The value must be a valid index into the trimmed list,
        // or the get calls below throw.
        imagePos = getIntent().getIntExtra("ImagePos", 0);
        // The slot's width and height travel as count and position.
        selectedWidth = commandImages.get(imagePos).getCount();
        selectedHeight = commandImages.get(imagePos).getPosition();

        binding.iconTwo.setOnClickListener(v -> onBackPressed());
        binding.fab.setOnClickListener(v -> binding.listTwo.smoothScrollToPosition(0));
        binding.bottomContainer.setOnClickListener(v -> onAlbumsToggleClick());
        // The "no photos" text is set now but stays hidden until the scan reports an empty first
        // folder.
        binding.headingText.setText(R.string.gallery_no_photos);
        binding.headingText.setVisibility(View.GONE);
        folderAdapter = new AlbumFolderAdapter(albumFolders, this);
        binding.listThree.setLayoutManager(new LinearLayoutManager(this));
        binding.listThree.setAdapter(folderAdapter);
        fileAdapter = new PhotoAdapter();
        // The grid has three columns, which matches the cell height of a third of the screen width
        // set in PhotoAdapter, so the cells come out square.
        binding.listTwo.setLayoutManager(new GridLayoutManager(this, 3));
        binding.listTwo.setAdapter(fileAdapter);
        // The screen starts on the photo grid, with the album list closed and the matching icon.
        hideAlbums();
        // The scan runs in the background through execute(), and its result arrives in
        // onScanCallback.
        new ImageScanTask(this, 0, null, new ImageLoader(this, null, null, null, true), this).execute();
    }

    @Override
    public void onScanCallback(ArrayList albumList, ArrayList selectedFiles) {
        // The loading bar stays visible until the scan has delivered its results.
        binding.loadingBar.setVisibility(View.GONE);
        albumFolders.clear();
        albumFolders.addAll(albumList);
        folderAdapter.notifyDataSetChanged();
        // The first folder is "All", which holds every photo.
        LuvAlbumFolder all = (LuvAlbumFolder) albumFolders.get(0);
        binding.headingText.setVisibility(all.getFiles().isEmpty() ? View.VISIBLE : View.GONE);
        setAlbumImages(all.getFiles(), all.getName());
    }

    @Override
    public void onScanCallbackWhatsApp(ArrayList mediaFiles) {
    }

    /**
     * Shows the given files in the grid and the album name in the bar, then scrolls to the top so
     * a new album opens at its first photo.
     */
    public void setAlbumImages(ArrayList albumImages, String name) {
        binding.subheadingText.setText(name);
        displayedFiles.clear();
        displayedFiles.addAll(albumImages);
        fileAdapter.notifyDataSetChanged();
        binding.listTwo.scrollToPosition(0);
    }

    private void onAlbumsToggleClick() {
        // Nothing to open until the scan has delivered the folders.
        if (!albumFolders.isEmpty()) {
            // A hidden rowOne means the album list is closed, so this tap opens it at its first
            // folder.
            if (binding.rowOne.getVisibility() == View.GONE) {
                binding.listThree.scrollToPosition(0);
                showAlbums(true);
                binding.iconOne.setImageResource(DrawableIds.ic_albums_open);
            } else {
                hideAlbums();
            }
        }
    }

    public void hideAlbums() {
        showAlbums(false);
        binding.iconOne.setImageResource(DrawableIds.ic_albums_closed);
    }

    /**
     * The two panes never show together: the album row and list are visible exactly when the grid
     * row and grid are gone.
     */
    private void showAlbums(boolean show) {
        binding.rowOne.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.listThree.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.rowTwo.setVisibility(show ? View.GONE : View.VISIBLE);
        binding.listTwo.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /** The crop step shows the slot-shaped cut of the photo; Done hands it to the template. */
    private void showCropStep(String path) {
        // Plays ColorRes.clickSound for the tap.
        LuvGlobals.playSound(this, ColorRes.clickSound);
        // The crop finishes before the dialog opens, so the dialog always shows the same bitmap
        // that Done sends.
        Bitmap cropped = cropToSlot(path);
        // If the file cannot be read, a toast appears and the grid stays open.
        if (cropped == null) {
            LuvGlobals.showToast(this, getString(R.string.gallery_unreadable));
            return;
        }
        // The layout is inflated without a parent because it becomes the dialog's whole content.
        ImageEditorBinding editor = DataBindingUtil.inflate(getLayoutInflater(), Layouts.activity_crop_image, null, false);
        Dialog cropDialog = new Dialog(this, StyleIds.FullScreenDialogStyle);
        cropDialog.setContentView(editor.getRoot());
        editor.titleText.setText(R.string.crop_title);
        editor.statusText.setText(R.string.crop_done);
        editor.cropView.setImageBitmap(cropped);
        // The dialog is dismissed first; sendSelection then finishes the activity.
        editor.statusText.setOnClickListener(v -> {
            cropDialog.dismiss();
            sendSelection(cropped);
        });
        cropDialog.show();
    }

    /**
     * Cuts the middle part of the photo that has the slot's width-to-height shape, turned upright
     * as its EXIF orientation says, and scales it to the slot's size. A slot without a size keeps
     * the photo's own. Returns null when the file does not decode.
     */
    private Bitmap cropToSlot(String path) {
        // A bounds-only decode reads the size without loading any pixels. A file that does not
        // decode reports -1, which the size check below turns into null.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int degrees = 0;
        // Only 90, 180 and 270 degree rotations are applied. Other orientations, and a failure to
        // read EXIF, leave the photo unrotated.
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90 : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180 : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A quarter turn swaps the sides. For example, a 4000x3000 photo stored with ROTATE_90 is
        // 3000 wide and 4000 high when upright.
        int sourceWidth = degrees % 180 == 0 ? options.outWidth : options.outHeight;
        int sourceHeight = degrees % 180 == 0 ? options.outHeight : options.outWidth;
        if (sourceWidth <= 0 || sourceHeight <= 0) {
            return null;
        }
        int width = selectedWidth > 0 ? selectedWidth : sourceWidth;
        int height = selectedHeight > 0 ? selectedHeight : sourceHeight;
        // Decodes at the smallest power-of-two reduction that still covers the slot.
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // The sample size doubles while both halved sides still cover the target. For example, for
        // 4000x3000 and a 1080x1080 slot, the check passes at 2000x1500, then fails at 1000x750,
        // so the decode runs at size 2. A target larger than the photo keeps size 1, and the
        // result is scaled up later.
        while (sourceWidth / (options.inSampleSize * 2) >= width && sourceHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        // The full decode can still fail, which also returns null.
        Bitmap source = BitmapFactory.decodeFile(path, options);
        if (source == null) {
            return null;
        }
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            source = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        }
        // Using the larger ratio makes the crop cover the target completely. For example,
        // 2000x1500 into 1080x1080 gives a scale of 0.72 and a 1500x1500 cut at x 250, y 0, which
        // is then scaled to 1080x1080. Math.min keeps a rounded side from going past the source.
        float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
        int cropWidth = Math.min(source.getWidth(), Math.round(width / scale));
        int cropHeight = Math.min(source.getHeight(), Math.round(height / scale));
        // The offsets centre the cut; integer division drops any odd pixel.
        Bitmap middle = Bitmap.createBitmap(source, (source.getWidth() - cropWidth) / 2, (source.getHeight() - cropHeight) / 2, cropWidth, cropHeight);
        return Bitmap.createScaledBitmap(middle, width, height, true);
    }

    /**
     * Saves the cut photo and marks the slot changed: LuvVideoMakingActivitys takes each changed
     * entry, and its FFmpeg command reads the photo from the selected path.
     */
    private void sendSelection(Bitmap cropped) {
        // The time in the name gives every pick its own file, so an earlier pick of the same slot
        // is not overwritten.
        File out = new File(getCacheDir(), "slot_" + imagePos + "_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 95, stream);
        } catch (IOException e) {
            // If the write fails, the slot is left unchanged and the user stays on the screen.
            e.printStackTrace();
            LuvGlobals.showToast(this, getString(R.string.gallery_unreadable));
            return;
        }
        // Only the chosen slot is changed, but the whole list is sent so the receiver gets every
        // slot back.
        LuvModelCommandImages slot = commandImages.get(imagePos);
        slot.setThumbnailUrl(out.getAbsolutePath());
        slot.setSelected(true);
        Intent intent = new Intent("com.welvanor.luv.luv_activity.BR_NEW_IMAGE_CHANGE");
        // Setting the package limits delivery to receivers inside this app.
        intent.setPackage(getPackageName());
        intent.putExtra("ImageList", new Gson().toJson(commandImages));
        sendBroadcast(intent);
        finish();
    }

    /** The photos of the open album, three square cells a row. */
    class PhotoAdapter extends RecyclerView.Adapter<PhotoHolder> {
        @Override
        public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            IconBinding photo = DataBindingUtil.inflate(getLayoutInflater(), Layouts.row_layout_gallery_images, parent, false);
            // Each cell is a third of the screen width high, which matches the three-column grid,
            // so the cells come out square.
            photo.iconView.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels / 3;
            photo.iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new PhotoHolder(photo);
        }

        @Override
        public void onBindViewHolder(PhotoHolder holder, int position) {
            String path = ((LuvAlbumFile) displayedFiles.get(position)).getPath();
            Glide.with(LuvGalleryAlbumActivity.this).load(path).into(holder.photo.iconView);
            // The listener is set again on every bind, so a recycled cell always opens the photo
            // it shows at that moment.
            holder.photo.iconView.setOnClickListener(v -> showCropStep(path));
        }

        @Override
        public int getItemCount() {
            return displayedFiles.size();
        }
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        IconBinding photo;

        PhotoHolder(IconBinding photo) {
            super(photo.getRoot());
            this.photo = photo;
        }
    }
}
