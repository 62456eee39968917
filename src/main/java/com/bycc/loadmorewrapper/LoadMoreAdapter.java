/*
 * Created only by LoadMoreWrapper.into, which gives it the footer layouts, the showNoMore flag and
 * the listener. Positions below the inner count map one to one to the inner adapter, and the
 * single footer sits at the inner count. A load-more footer attaching to the window triggers a
 * load. The loading flag allows one request until the listener, through the shared Enabled object,
 * calls setLoadMoreEnabled, which clears the flag.
 */
package com.bycc.loadmorewrapper;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The inner adapter's rows (its notifications passed on at the same positions) and one footer row under them:
 * the load-more footer while load-more is on, else the no-more view if that is to show. When the load-more footer
 * comes into view the listener is asked for more, once, until load-more is set on or off again.
 */
public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Both footer ids are negative so they stay apart from the inner adapter's types; an inner
     * type equal to either would be handled as a footer.
     */
    private static final int TYPE_FOOTER = -1001;
    private static final int TYPE_NO_MORE = -1002;

    public interface OnLoadMoreListener {
        void onLoadMore(Enabled enabled);
    }

    /** Handed to the listener to turn load-more off (or on) when a load is over. */
    public class Enabled {
        public void setLoadMoreEnabled(boolean enabled) {
            LoadMoreAdapter.this.setLoadMoreEnabled(enabled);
        }
    }

    /** The load-more footer that last came into view. */
    public View mFooterView;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> inner;
    private final LoadMoreWrapper wrapper;
    private final RecyclerView recyclerView;
    private final Enabled enabled = new Enabled();
    /**
     * Starts true, so the footer shows and its first attach asks for the next page.
     */
    private boolean loadMoreEnabled = true;
    /**
     * Set when a request is posted and cleared by every setLoadMoreEnabled call.
     */
    private boolean loading;

    @SuppressWarnings("unchecked")
    LoadMoreAdapter(LoadMoreWrapper wrapper, RecyclerView recyclerView) {
        this.wrapper = wrapper;
        this.recyclerView = recyclerView;
        this.inner = wrapper.adapter;
        // The footer comes after every inner row, so inner notifications can be forwarded at
        // unchanged positions.
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition, toPosition);
            }
        });
    }

    public void setLoadMoreEnabled(boolean enabled) {
        // Cleared even when the state is unchanged: setLoadMoreEnabled(true) while already on
        // re-arms the request, and the listener is asked again the next time the footer is
        // attached.
        loading = false;
        if (enabled == loadMoreEnabled) {
            return;
        }
        boolean hadFooter = hasFooter();
        loadMoreEnabled = enabled;
        // The footer's position always equals the inner count.
        int position = inner.getItemCount();
        // If the footer stays (switching between load-more and no-more while showNoMore is set),
        // it is changed so it rebinds with its new type. Otherwise it is removed or inserted; with
        // 20 inner rows and no no-more view, turning load-more off removes position 20.
        if (hadFooter && hasFooter()) {
            notifyItemChanged(position);
        } else if (hadFooter) {
            notifyItemRemoved(position);
        } else {
            notifyItemInserted(position);
        }
    }

    private boolean hasFooter() {
        return loadMoreEnabled || wrapper.showNoMore;
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < inner.getItemCount()) {
            return inner.getItemViewType(position);
        }
        // Which footer shows follows loadMoreEnabled alone; the row exists only when hasFooter is
        // true.
        return loadMoreEnabled ? TYPE_FOOTER : TYPE_NO_MORE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than the two footer ids is created by the inner adapter.
        if (viewType != TYPE_FOOTER && viewType != TYPE_NO_MORE) {
            return inner.onCreateViewHolder(parent, viewType);
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(viewType == TYPE_FOOTER ? wrapper.footerView : wrapper.noMoreView, parent, false);
        // Full span makes the footer cross every column of a staggered grid.
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).setFullSpan(true);
        }
        // ViewHolder is abstract, so an empty anonymous subclass holds the inflated footer.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer rows are not bound; their views come as the layout defines them.
        if (position < inner.getItemCount()) {
            inner.onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Only the load-more footer triggers a request; the no-more row never does.
        if (holder.getItemViewType() != TYPE_FOOTER) {
            return;
        }
        mFooterView = holder.itemView;
        // loading is set before posting, so later re-attaches do not post a second request before
        // the listener answers.
        if (loadMoreEnabled && !loading && wrapper.listener != null) {
            loading = true;
            // After this layout pass, so that the listener may change the list.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // The same Enabled instance goes to every call; the listener turns load-more
                    // off when no pages remain, or on to allow the next one.
                    wrapper.listener.onLoadMore(enabled);
                }
            });
        }
    }
}
