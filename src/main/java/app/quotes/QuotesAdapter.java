/*
 * Binds each quote card and owns the shared actions its listeners call back into: showing the
 * interstitial ad and saving a card as a PNG. On each bind it resets the card and attaches the
 * listeners. RandomImageListener goes on the card itself, ActionClickListener on the download and
 * copy buttons, and ShareClickListener on share. Saving renders the card's layout into a bitmap.
 * On Android 10 and later it writes through MediaStore; earlier versions use the public Pictures
 * folder. A toast then shows the saved location.
 */
package app.quotes;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bralarex.bestquotesever.ConfidenceQuotes;
import com.bralarex.bestquotesever.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import app.common.QuoteItem;

public class QuotesAdapter extends RecyclerView.Adapter {

  public Context context;

  /**
   * Elements are cast to QuoteItem on bind, so an element of any other type fails there with
   * ClassCastException.
   */
  public List<Object> quotes;
  /**
   * Taken from the list size once in the constructor and returned by getItemCount, so later
   * changes to quotes do not change the item count.
   */
  public int count;
  /**
   * Drawable resource ids that RandomImageListener picks card backgrounds from.
   */
  public int imageIds[];

  public static class QuotesViewHolder extends RecyclerView.ViewHolder {
    public TextView quoteText;
    public TextView copyrightView;
    public RelativeLayout quoteBackground;
    public ImageView downloadButton;
    public ImageView copyButton;
    public ImageView shareButton;
    public ImageView backgroundImage;

    public QuotesViewHolder(View itemView) {
      super(itemView);
      quoteText = (TextView) itemView.findViewById(R.id.quotesID);
      copyrightView = (TextView) itemView.findViewById(R.id.copyRightID);
      quoteBackground = (RelativeLayout) itemView.findViewById(R.id.quotes_background);
      downloadButton = (ImageView) itemView.findViewById(R.id.downloadButtonID);
      copyButton = (ImageView) itemView.findViewById(R.id.copyBtnID);
      shareButton = (ImageView) itemView.findViewById(R.id.shareBtnID);
      backgroundImage = (ImageView) itemView.findViewById(R.id.backgroundImageID);
    }
  }

  public QuotesAdapter(Context context, List<Object> list, int ids[]) {
    this.context = context;
    quotes = list;
    count = list.size();
    imageIds = ids;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.quotes_view, parent, false);
    return new QuotesViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    QuotesViewHolder quotesViewHolder = (QuotesViewHolder) holder;
    final QuoteItem item = (QuoteItem) quotes.get(position);
    // Views are recycled, so the label and any random background left from an earlier card are
    // hidden again here.
    quotesViewHolder.copyrightView.setVisibility(View.INVISIBLE);
    quotesViewHolder.quoteText.setText(item.text);
    quotesViewHolder.backgroundImage.setVisibility(View.INVISIBLE);

    quotesViewHolder.itemView.setOnClickListener(new RandomImageListener(this, quotesViewHolder));

    quotesViewHolder.downloadButton.setOnClickListener(new ActionClickListener(this,quotesViewHolder,position));
    String appLink1 = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    // The copied and shared text is the quote, then four newlines (three blank lines), then a
    // string resource and the store link for this package.
    final String commonPart = item.text + "\n\n\n\n" + context.getResources().getString(R.string.appsAdsForCopy) + " " + appLink1;
    quotesViewHolder.copyButton.setOnClickListener(new ActionClickListener(this,commonPart,position));
    quotesViewHolder.shareButton.setOnClickListener(new ShareClickListener(this,commonPart));
  }

  @Override
  public int getItemCount() {
    return count;
  }

  /**
   * Shared by all cards; it uses the interstitial held statically by ConfidenceQuotes and only
   * logs when that ad has not loaded.
   */
  public final void showInterstitialAd() {
    if (ConfidenceQuotes.interstitialAd.isAdLoaded()) {
      ConfidenceQuotes.interstitialAd.show();
    } else {
      Log.d("TAG", "The interstitial ad wasn't ready yet.");
    }
  }


  /**
   * Does nothing for a null stream. On success it closes the stream and shows fileName in a toast;
   * any exception is only printed. PNG is lossless, so the quality value of 100 has no effect on
   * the output.
   */
  public final void writeBitmap(Bitmap bitmap, OutputStream outputStream, String fileName) {
    if (outputStream != null) {
      try {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        outputStream.close();
        Toast.makeText(context, context.getResources().getString(R.string.savedTo) + fileName.trim(), Toast.LENGTH_SHORT).show();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }


  public final void saveViewAsImage(QuotesViewHolder holder) {
    Bitmap bitmap;
    holder.quoteBackground.setDrawingCacheEnabled(true);
    holder.quoteBackground.buildDrawingCache();
    bitmap = Bitmap.createBitmap(holder.quoteBackground.getWidth(), holder.quoteBackground.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    Drawable bgDrawable = holder.quoteBackground.getBackground();

    // The background drawable is painted first, or plain black when there is none, and the view
    // itself is then drawn over it.
    if (bgDrawable != null) {
      bgDrawable.draw(canvas);
    } else {
      canvas.drawColor(Color.BLACK);
    }
    holder.quoteBackground.draw(canvas);

    OutputStream fosFinal = null;

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      final ContentValues contentValues = new ContentValues();
      contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
      // DATE_ADDED is stored in seconds, hence the division by 1000, while DATE_TAKEN below is
      // stored in milliseconds.
      contentValues.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        contentValues.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis());
      }
      contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/" + context.getResources().getString(R.string.app_name));
      // Marking the entry pending keeps it hidden from other apps while the bytes are written; it
      // is set back to false after the write.
      contentValues.put(MediaStore.MediaColumns.IS_PENDING, true);
      final Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
      if (uri != null) {
        try {
          fosFinal = context.getContentResolver().openOutputStream(uri);
          // The toast reports the content URI string as the saved location.
          writeBitmap(bitmap, fosFinal, uri.toString());
          contentValues.put(MediaStore.MediaColumns.IS_PENDING, false);
          context.getContentResolver().update(uri, contentValues, null, null);
        } catch (final FileNotFoundException e) {
          e.printStackTrace();
        }
      }
    } else {
      final String imagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
      final File file = new File(imagePath);

      if (!file.exists()) {
        file.mkdirs();
      }
      // Names the file after the current time in milliseconds, followed by .png.
      final File fileImage = new File(file, System.currentTimeMillis() + ".png");
      try {
        fosFinal = new FileOutputStream(fileImage);
        writeBitmap(bitmap, fosFinal, fileImage.getAbsolutePath());
        final ContentValues values = new ContentValues();
        // Registers the written file with MediaStore by its absolute path so that gallery apps can
        // list it.
        values.put(MediaStore.Images.Media.DATA, fileImage.getAbsolutePath());
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
      } catch (final FileNotFoundException e) {
        e.printStackTrace();
      }
    }

    holder.copyrightView.setVisibility(View.INVISIBLE);
  }
}
