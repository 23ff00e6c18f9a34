/*
 * Runnable that replaces the fragment's recentPoints with the given list and then refreshes its
 * labels.
 */
package com.syterix.mobile.trader.tv.fragment.market;

import java.util.List;

class ListRefresher implements Runnable {
    final TimeFragment fragment;
    private final List items;

    ListRefresher(TimeFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    public void run() {
        // A null list leaves the old points and labels untouched.
        if (this.items != null) {
            this.fragment.recentPoints.clear();
            this.fragment.recentPoints.addAll(this.items);
            this.fragment.refreshLabels();
        }

    }
}
