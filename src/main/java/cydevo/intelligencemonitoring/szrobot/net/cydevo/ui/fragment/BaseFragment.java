/*
 * Base for fragments that show their content through a LoadingPage. Each fragment keeps one
 * LoadingPage across view creations, and its data and success view come from subclasses through
 * getRquestData and getRequestView.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.wdiget.LoadingPage;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.utils.CommonUtils;

public abstract class BaseFragment extends Fragment {
    protected LoadingPage loading;
    protected TextView tv;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created only once; later view creations return the same page, so its state survives view
        // recreation.
        if (loading ==null){
            loading = new LoadingPage(getActivity()) {
                @Override
                public Object getData() {
                    return getRquestData();
                }

                @Override
                public View createSuccessView() {
                    return getRequestView();
                }
            };

        }else {
            // A reused page may still be attached to the previous container, and a view that has a
            // parent cannot be added again, so it is detached first.
            CommonUtils.removeSelfFromParent(loading);
        }
        return loading;
    }

    /**
     * Builds the view that LoadingPage uses as its success view.
     */
    public abstract View getRequestView();

    /**
     * Supplies the data that LoadingPage asks for through getData.
     */
    public abstract Object getRquestData();

}
