/*
 * Base for view holders: the constructor builds the root view through initView, tags it with the
 * holder, and subclasses render data in bindData.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.holder;

import android.content.Context;
import android.view.View;

import org.springframework.util.Assert;

public abstract class BaseHolder<T> {
    public final View rootView;
    private final Context mContext;

    public BaseHolder(Context context) {
        Assert.notNull(context);
        mContext=context;
        // initView runs before subclass field initializers.
        rootView=initView();
        rootView.setTag(this);
    }

    public Context getContext(){
        return mContext;
    }
    public abstract void bindData(T data);

    protected abstract View initView();

}
