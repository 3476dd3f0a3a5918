/*
 * Supplies the tab pages for a ViewPager, creating each of the three fragments the first time its
 * position is requested and keeping it in a field. The page count comes from the titles list,
 * while getItem only knows positions 0 to 2 and returns null for any other.
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page; the others are held at
 * STARTED.
 */
package phrase.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

import phrase.list.GrammarListFragment;
import phrase.list.PracticeListFragment;
import phrase.list.ReviewListFragment;

public class TabPagerAdapter extends FragmentPagerAdapter {
    ArrayList fragments;
    ArrayList titles;
    ReviewListFragment favoritesFragment;
    GrammarListFragment categoryFragment;
    PracticeListFragment historyFragment;


    public TabPagerAdapter(FragmentManager fm, ArrayList titles, ArrayList fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The count follows the titles list, so it must have at most three entries to match
        // getItem's cases.
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position past the end of the titles gets a null title instead of an exception.
        if(position < titles.size()){
            return (CharSequence)titles.get(position);
        }
        return null;
    }

    @Override
    public Fragment getItem(int pos) {
        switch (pos) {
            case 0:
                // The fragment is created once and reused for later calls on this adapter.
                if(categoryFragment == null)
                    categoryFragment = GrammarListFragment.newInstance();
                return categoryFragment;
            case 1:
                    if(favoritesFragment == null)
                        favoritesFragment = ReviewListFragment.newInstance();
                    return favoritesFragment;
            case 2:
                    if(historyFragment == null)
                        historyFragment = PracticeListFragment.newInstance();
                    return historyFragment;
            default:
                return null;
        }
    }
}
