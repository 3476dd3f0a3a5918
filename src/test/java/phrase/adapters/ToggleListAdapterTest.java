/*
 * Builds a ToggleListAdapter over a single ListItem, inflates its row with getView and reads back
 * the ToggleViewHolder stored as the row's tag. It checks the title, details and image first, then
 * checks what two clicks on the toggle image do.
 */
package phrase.adapters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.bratedex.app.germanyphrases.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import model.ListItem;
import model.ToggleViewHolder;

/** Nothing in the app builds this adapter, so the test drives it as a library part. */
@RunWith(RobolectricTestRunner.class)
public class ToggleListAdapterTest {

    @Test
    public void rowShowsTitleImageAndDetailsThatTheToggleShowsAndHides() {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<ListItem> items = new ArrayList<>();
        items.add(new ListItem("Greetings", "Hallo means hello", R.drawable.ic_star));
        ToggleListAdapter adapter = new ToggleListAdapter(context, R.layout.item_toggle_content, items);

        // A null convertView makes the adapter inflate a new row; the ListView serves only as the
        // parent for layout.
        View row = adapter.getView(0, null, new ListView(context));
        ToggleViewHolder holder = (ToggleViewHolder) row.getTag();
        assertEquals("Greetings", holder.headTitle.getText().toString());
        assertEquals("Hallo means hello", holder.details.getText().toString());
        // The shadow records which resource a drawable was created from, so images are compared by
        // resource id.
        assertEquals(R.drawable.ic_star, shadowOf(holder.headImage.getDrawable()).getCreatedFromResId());
        // The details start hidden until the toggle is clicked.
        assertEquals(View.GONE, holder.details.getVisibility());

        // Each click flips the details' visibility and swaps the icon: expand_less while the
        // details are open, expand_more while they are closed.
        holder.toggleImage.performClick();
        assertEquals(View.VISIBLE, holder.details.getVisibility());
        assertEquals(R.drawable.ic_expand_less, shadowOf(holder.toggleImage.getDrawable()).getCreatedFromResId());
        holder.toggleImage.performClick();
        assertEquals(View.GONE, holder.details.getVisibility());
        assertEquals(R.drawable.ic_expand_more, shadowOf(holder.toggleImage.getDrawable()).getCreatedFromResId());
    }
}
