/*
 * Ends the results screen before its follow-up: while the fragment is added, results.dismiss(true,
 * then) is handed the follow-up, otherwise the follow-up runs at once.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;

/**
 * Dismisses the results screen, then runs what follows (its removal).
 */
public final class DismissResultsTask implements Runnable {
    private final ResultsFragment results;
    private final Fragment fragment;
    private final FragmentTask then;

    public DismissResultsTask(ResultsFragment results, Fragment fragment, FragmentTask then) {
        this.results = results;
        this.fragment = fragment;
        this.then = then;
    }

    @Override
    public final void run() {
        // When not added, then still runs directly, so the follow-up is not skipped.
        if (fragment.isAdded()) {
            results.dismiss(true, then);
        } else {
            then.run();
        }
    }
}
