package com.bratedex.app.germanyphrases.Activity;

import static org.junit.Assert.assertEquals;

import com.bratedex.app.germanyphrases.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsTheThreeTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Topics", tabs.getTabAt(0).getText().toString());
        assertEquals("Review", tabs.getTabAt(1).getText().toString());
        assertEquals("Practice", tabs.getTabAt(2).getText().toString());
    }
}
