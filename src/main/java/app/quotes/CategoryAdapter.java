/*
 * Binds the category grid. Each cell shows a title, its icon and a random card colour, and a click
 * opens that category's quotes through QuoteOpenListener. The title and icon arrays are sorted in
 * place on each bind and are shared with the listener, which reads titles by position.
 */
package app.quotes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bralarex.bestquotesever.R;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class CategoryAdapter extends RecyclerView.Adapter {
  public Context context;

  /**
   * Sorted in place by onBindViewHolder, so after the first bind its order is alphabetical, and
   * the position given to QuoteOpenListener indexes this sorted order.
   */
  public String[] titles;

  /**
   * Parallel to titles; it is reordered on bind so that icons[i] stays with titles[i].
   */
  public int[] icons;

  public int[] colors;

  public int[] textColors;

  public CategoryAdapter(final Context context, final String[] titles, final int[] icons, final int[] colors, final int[] textColors) {
    this.context = context;
    this.titles = titles;
    this.icons = icons;
    this.colors = colors;
    this.textColors = textColors;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.recyclerview_item, parent, false);
    return new CategoryViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
    // Runs on every bind. Titles are sorted alphabetically and each icon moves with its title.
    List<String> unsortedTitles = Arrays.asList(titles.clone());
    int[] unsortedIcons = icons.clone();
    Arrays.sort(titles);
    for (int i = 0; i < titles.length; i++) {
      // indexOf returns the first match, so if two titles are equal, both take the icon that
      // belonged to the first of them.
      icons[i] = unsortedIcons[unsortedTitles.indexOf(titles[i])];
    }
    categoryViewHolder.titleView.setText(titles[position]);
    categoryViewHolder.iconView.setImageResource(icons[position]);
    // A new colour is drawn on every bind, so a cell may change colour when it scrolls back into
    // view; an empty colors array makes nextInt throw IllegalArgumentException.
    int rnd = new Random().nextInt(colors.length);
    categoryViewHolder.cardView.setCardBackgroundColor(colors[rnd]);

    // Only the first entry of textColors is ever used.
    categoryViewHolder.titleView.setTextColor(textColors[0]);
    categoryViewHolder.itemView.setOnClickListener(new QuoteOpenListener(this,position));
  }

  @Override
  public int getItemCount() {
    return titles.length;
  }

  public static class CategoryViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public ImageView iconView;
    public CardView cardView;

    public CategoryViewHolder(final View itemView) {
      super(itemView);
      titleView = itemView.findViewById(R.id.category_name_textView);
      iconView = itemView.findViewById(R.id.categoryImage);
      cardView = itemView.findViewById(R.id.cardViewID);
    }
  }
}
