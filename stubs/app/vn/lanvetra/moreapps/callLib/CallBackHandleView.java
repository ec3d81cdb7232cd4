package vn.lanvetra.moreapps.callLib;

/**
 * Stand-in for the maker's more-apps library: the subscriber's callback for the count of new apps.
 */
public interface CallBackHandleView {
    void onFinishLoadServer(int numberNewApp);
}
