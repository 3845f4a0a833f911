/*
 * Base for view holders that build their own root view and bind one item of type T to it.
 */
package org.mirevo.base;

import android.content.Context;
import android.view.View;

import org.springframework.util.Assert;

public abstract class BaseHolder<T> {

    private final Context mContext;
    public final View rootView;

    /**
     * initView runs inside this constructor, before any subclass field initializers, and must
     * return a non-null view. That view is tagged with this holder, so getTag can find the holder
     * from the view later.
     */
    public BaseHolder(Context context) {
        //context不能为空
        Assert.notNull(context);
        this.mContext = context;
        //加载根View
        rootView = initView();
        //打相应的holder
        rootView.setTag(this);
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * 初始化视图
     *
     * @return 需要显示的view
     */
    protected abstract View initView();

    /**
     * 绑定数据
     *
     * @param data 要绑定的数据
     */
    public abstract void bindData(T data);



}
