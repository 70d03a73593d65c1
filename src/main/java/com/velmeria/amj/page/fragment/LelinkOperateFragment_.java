/*
 * Extends LelinkOperateFragment to read its arguments, find its views and wire every button
 * through the AndroidAnnotations runtime. onCreate injects the sIsShowFinish argument and
 * registers for view changes while this fragment's notifier is current; onCreateView keeps the
 * root view in contentView_, and onViewCreated fires onViewChanged, which binds
 * iv_fragment_finish, attaches a click listener per button id and ends with initView.
 * FragmentBuilder_ creates this subclass with an argument bundle.
 */
package com.velmeria.amj.page.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velmeria.amj.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LelinkOperateFragment_
    extends LelinkOperateFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Listeners registered during onCreate are told through this instance once the view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Argument key read by injectFragmentArguments_ and written by the builder.
     */
    public final static String S_IS_SHOW_FINISH_ARG = "sIsShowFinish";
    /**
     * Root view used for all lookups; null before onCreateView and after onDestroyView.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current lets init_ register the fragment on it; the previous one is
        // restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so sIsShowFinish is known before any view is made.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Lookups outside the view's lifetime return null instead of failing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Prefers a view from the superclass; when there is none, it inflates
        // fragment_lelink_operate.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_lelink_operate, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references makes later lookups return null and keeps the destroyed views
        // from being held.
        contentView_ = null;
        iv_fragment_finish = null;
    }

    private void init_(Bundle savedInstanceState) {
        injectFragmentArguments_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here, after onCreateView has stored the root in contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static LelinkOperateFragment_.FragmentBuilder_ builder() {
        return new LelinkOperateFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The button is looked up twice: once for the field initView uses, once for attaching its
        // listener.
        this.iv_fragment_finish = hasViews.internalFindViewById(R.id.iv_fragment_finish);
        View view_iv_fragment_finish = hasViews.internalFindViewById(R.id.iv_fragment_finish);
        // Each listener is attached only if the layout has that id; a missing button is skipped.
        if (view_iv_fragment_finish!= null) {
            view_iv_fragment_finish.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LelinkOperateFragment_ .this.iv_fragment_finish();
                }

            }
            );
        }
        View view_tv_choose_device = hasViews.internalFindViewById(R.id.tv_choose_device);
        if (view_tv_choose_device!= null) {
            view_tv_choose_device.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LelinkOperateFragment_ .this.tv_choose_device();
                }

            }
            );
        }
        View view_tv_cast_net_video = hasViews.internalFindViewById(R.id.tv_cast_net_video);
        if (view_tv_cast_net_video!= null) {
            view_tv_cast_net_video.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LelinkOperateFragment_ .this.tv_cast_net_video();
                }

            }
            );
        }
        View view_tv_cast_net_photo = hasViews.internalFindViewById(R.id.tv_cast_net_photo);
        if (view_tv_cast_net_photo!= null) {
            view_tv_cast_net_photo.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LelinkOperateFragment_ .this.tv_cast_net_photo();
                }

            }
            );
        }
        View view_tv_cast_net_music = hasViews.internalFindViewById(R.id.tv_cast_net_music);
        if (view_tv_cast_net_music!= null) {
            view_tv_cast_net_music.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LelinkOperateFragment_ .this.tv_cast_net_music();
                }

            }
            );
        }
        View view_tv_cast_local_video = hasViews.internalFindViewById(R.id.tv_cast_local_video);
        if (view_tv_cast_local_video!= null) {
            view_tv_cast_local_video.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LelinkOperateFragment_ .this.tv_cast_local_video();
                }

            }
            );
        }
        View view_tv_cast_local_photo = hasViews.internalFindViewById(R.id.tv_cast_local_photo);
        if (view_tv_cast_local_photo!= null) {
            view_tv_cast_local_photo.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LelinkOperateFragment_ .this.tv_cast_local_photo();
                }

            }
            );
        }
        View view_tv_cast_local_music = hasViews.internalFindViewById(R.id.tv_cast_local_music);
        if (view_tv_cast_local_music!= null) {
            view_tv_cast_local_music.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LelinkOperateFragment_ .this.tv_cast_local_music();
                }

            }
            );
        }
        // initView runs last, so iv_fragment_finish is already bound when its visibility is set.
        initView();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // With no arguments or no key, sIsShowFinish keeps its current value, false by default.
        if (args_!= null) {
            if (args_.containsKey(S_IS_SHOW_FINISH_ARG)) {
                this.sIsShowFinish = args_.getBoolean(S_IS_SHOW_FINISH_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<LelinkOperateFragment_.FragmentBuilder_, LelinkOperateFragment>
    {


        @Override
        public LelinkOperateFragment build() {
            // Builds the subclass, not the base class, so the wiring above takes effect; the
            // bundle holds whatever the setters put in.
            LelinkOperateFragment_ fragment_ = new LelinkOperateFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Writes the flag into the bundle; for example, sIsShowFinish(true) makes initView show
         * the back button.
         */
        public LelinkOperateFragment_.FragmentBuilder_ sIsShowFinish(boolean sIsShowFinish) {
            args.putBoolean(S_IS_SHOW_FINISH_ARG, sIsShowFinish);
            return this;
        }

    }

}
