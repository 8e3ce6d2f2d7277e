package com.zentetro.proxyfree.ultimate.vpn.base.base;

/**
 * Holds the attached view that the presenters' callbacks call back into.
 */
public class BasePresenter<V extends MvpView> implements MvpPresenter<V> {
    /**
     * Set by onAttact; callbacks that use it must run after the view is attached.
     */
    protected V view;

    @Override
    public void onAttact(V view) {
        this.view = view;
    }
}
