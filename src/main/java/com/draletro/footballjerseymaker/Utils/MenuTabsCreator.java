/*
 * Fills a Material TabLayout with one text tab per string and forwards tab taps to a
 * TabItemsListener. The constructor only stores the layout, the labels and the listener. createNow
 * applies inline labels, centred gravity and auto mode, then adds the tabs in array order, so each
 * tab's position equals its label's index in itemsList. After that it registers the selection
 * listener.
 */
package com.draletro.footballjerseymaker.Utils;

import com.google.android.material.tabs.TabLayout;

public class MenuTabsCreator {
    TabLayout tabLayout;
    TabItemsListener itemsListener;
    String[] itemsList;


    public interface TabItemsListener{
        void onItemClicked(TabLayout tabLayout, int position);
    }

    public MenuTabsCreator(TabLayout tabLayout,String[] itemsList,TabItemsListener itemsListener){
        this.tabLayout = tabLayout;
        this.itemsList = itemsList;
        this.itemsListener = itemsListener;
    }

    /**
     * Each call appends the tabs again and registers another listener, so a second call duplicates
     * both.
     */
    public void createNow(){
        tabLayout.setInlineLabel(true);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        tabLayout.setTabMode(TabLayout.MODE_AUTO);

        for (String item: itemsList){
            tabLayout.addTab(tabLayout.newTab().setText(item));
        }

        // The listener is added after the tabs. TabLayout auto-selects the first tab added to an
        // empty layout, and that initial selection is not reported. Both select and reselect fire
        // the same callback, so tapping the current tab reports it again; unselect is ignored.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                itemsListener.onItemClicked(tab.parent, tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                itemsListener.onItemClicked(tab.parent, tab.getPosition());
            }
        });
    }
}
