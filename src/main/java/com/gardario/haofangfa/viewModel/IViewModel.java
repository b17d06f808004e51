/*
 * Declares the single onDestroy teardown hook that the view models implement.
 */
package com.gardario.haofangfa.viewModel;

public interface IViewModel {

    void onDestroy();
}
