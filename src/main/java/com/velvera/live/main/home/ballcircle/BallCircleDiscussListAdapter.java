/*
 * Shows one main discussion as a list header, followed by a list of discussion entries drawn by
 * the nested Adapter. bindHeader caches the header's views in fields, and updateBallHeader fills
 * them from ballDiscuss. Either order works: setBallDiscuss before binding finds the views still
 * null and draws nothing, and bindHeader then draws whatever is already set. Tapping the header's
 * like icon flips the like flag and count locally, notifies zanClickListener and redraws. List
 * rows register their like icon as a child-click target, and updateDiscuss copies a like state
 * back into one row.
 */
package com.velvera.live.main.home.ballcircle;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.adapter.BaseHeaderAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.BallCircleDiscuss;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class BallCircleDiscussListAdapter extends BaseHeaderAdapter<BallCircleDiscussListAdapter.Adapter> {

    /**
     * The header's discussion; null until setBallDiscuss is called.
     */
    private BallCircleDiscuss ballDiscuss;
    private View cardDiscuss;
    private BaseAdapter.OnItemClickListener zanClickListener;
    /**
     * These view fields stay null until bindHeader runs, which is why updateBallHeader checks each
     * one.
     */
    private ImageView imgHead;
    private ImageView imgZan;
    private TextView tvContent;
    private TextView tvName;
    private TextView tvNum;
    private TextView tvNumDiscuss;
    private TextView tvTime;

    public BallCircleDiscussListAdapter() {
        super(new Adapter());
    }

    public final BallCircleDiscuss getBallDiscuss() {
        return this.ballDiscuss;
    }

    @Override
    public int getEmptyLayout() {
        return R.layout.activity_ballcircle_detail_empty;
    }

    @Override
    public int getHeaderLayout() {
        return R.layout.item_ball_circle_discuss_header;
    }

    public final BaseAdapter.OnItemClickListener getZanClickListener() {
        return this.zanClickListener;
    }

    public final void setBallDiscuss(BallCircleDiscuss ballCircleDiscuss) {
        this.ballDiscuss = ballCircleDiscuss;
        updateBallHeader();
    }

    public final void setZanClickListener(BaseAdapter.OnItemClickListener onItemClickListener) {
        this.zanClickListener = onItemClickListener;
    }

    /**
     * Does nothing while ballDiscuss is null; otherwise redraws every header view that has been
     * bound.
     */
    private final void updateBallHeader() {
        ImageView imageView;
        int zanIcon;
        BallCircleDiscuss ballCircleDiscuss = this.ballDiscuss;
        if (ballCircleDiscuss != null) {
            TextView textView = this.tvName;
            if (textView != null) {
                textView.setText(ballCircleDiscuss.getName());
            }
            TextView textView2 = this.tvContent;
            if (textView2 != null) {
                textView2.setText(ballCircleDiscuss.getContent());
            }
            TextView textView3 = this.tvNum;
            if (textView3 != null) {
                // The like count is shown as a plain decimal string, e.g. 5 becomes "5".
                textView3.setText(ballCircleDiscuss.getZan() + "");
            }
            TextView textView4 = this.tvTime;
            if (textView4 != null) {
                textView4.setText(ballCircleDiscuss.getTime());
            }
            ImageView imageView2 = this.imgHead;
            if (imageView2 != null) {
                FunctionKt.loadRound(imageView2, ballCircleDiscuss.getHead(), 0, FunctionKt.getDimen(R.dimen.dp15));
            }
            if (this.imgZan != null) {
                // A flag of 1 shows dianzan2; any other value shows dianzan1.
                if (ballCircleDiscuss.is_zan() == 1) {
                    imageView = this.imgZan;
                    zanIcon = R.mipmap.dianzan2;
                } else {
                    imageView = this.imgZan;
                    zanIcon = R.mipmap.dianzan1;
                }
                imageView.setImageResource(zanIcon);
            }
        }
    }

    @Override
    public void bindHeader(BaseAdapter.BaseViewHolder baseViewHolder) {
        if (baseViewHolder != null) {
            this.tvNumDiscuss = baseViewHolder.getTextView(R.id.tvNumDiscuss);
            this.tvName = baseViewHolder.getTextView(R.id.tvName);
            this.tvTime = baseViewHolder.getTextView(R.id.tvTime);
            this.tvContent = baseViewHolder.getTextView(R.id.tvContent);
            this.imgHead = baseViewHolder.getImageView(R.id.imgHead);
            this.tvNum = baseViewHolder.getTextView(R.id.tvNum);
            // The header's reply card is always hidden; only list rows show it.
            View view = baseViewHolder.getView(R.id.cardDiscuss);
            FunctionKt.gone(view);
            this.cardDiscuss = view;
            ImageView imageView = baseViewHolder.getImageView(R.id.imgZan);
            this.imgZan = imageView;
            // Draws at once in case setBallDiscuss already ran before the header was bound.
            updateBallHeader();
            imageView.setOnClickListener(view2 -> {
                boolean canZan = false;
                if (ballDiscuss != null) {
                    canZan = ballDiscuss.is_zan() == 0;
                }
                // Toggle: with the flag at 0, the count goes up and the flag becomes 1; otherwise
                // the count goes down and the flag becomes 0. For example, count 7 and flag 0
                // becomes 8 and 1, and a second tap returns it to 7 and 0.
                if (canZan) {
                    ballDiscuss.setZan(ballDiscuss.getZan() + 1);
                    if (ballDiscuss != null) {
                        ballDiscuss.set_zan(1);
                    }
                } else {
                    ballDiscuss.setZan(ballDiscuss.getZan() - 1);
                    if (ballDiscuss != null) {
                        ballDiscuss.set_zan(0);
                    }
                }
                // Called after the local change, so the listener sees the new values; it receives
                // the icon view and always position 0.
                BaseAdapter.OnItemClickListener zanClickListener = this.zanClickListener;
                if (zanClickListener != null) {
                    zanClickListener.onItemClick(view2, 0);
                }
                // Redraws so the icon and count match the flipped state.
                this.updateBallHeader();
            });
        }
    }

    /**
     * Draws the discussion entries below the header from a list it holds; the list may be null.
     */
    public static final class Adapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {
        private List<BallCircleDiscuss> data;

        public final List<BallCircleDiscuss> getData() {
            return this.data;
        }

        @Override
        public int getItemCount() {
            List<BallCircleDiscuss> list = this.data;
            // A null list counts as zero rows.
            return list != null ? list.size() : 0;
        }

        @Override
        public void onBindViewHolder(BaseAdapter.BaseViewHolder holder, int i) {
            List<BallCircleDiscuss> ballDiscuss = this.data;
            if (ballDiscuss != null) {
                // getOrNull leaves the row unbound when the index is past the end of the list.
                BallCircleDiscuss discuss = CollectionsKt.getOrNull(ballDiscuss, i);
                if (discuss != null) {
                    holder.setOnClickListener();
                    ImageView image = holder.getImageView(R.id.imgHead);
                    String head = discuss.getHead();
                    int dimen = FunctionKt.getDimen(R.dimen.dp15);
                    FunctionKt.loadRound(image, head, 0, dimen);
                    holder.getTextView(R.id.tvName).setText(discuss.getName());
                    holder.getTextView(R.id.tvTime).setText(discuss.getTime());
                    holder.getTextView(R.id.tvContent).setText(discuss.getContent());
                    // Both branches are needed because holders are reused: a recycled row must
                    // hide a card that an earlier entry showed. With 3 comments, the card text is
                    // the number 3 followed by the awserNum string.
                    if (discuss.getComment_num() > 0) {
                        FunctionKt.visible(holder.getView(R.id.cardDiscuss));
                        holder.getTextView(R.id.tvNumDiscuss).setText(discuss.getComment_num() + FunctionKt.getString(R.string.awserNum));
                    } else {
                        FunctionKt.gone(holder.getView(R.id.cardDiscuss));
                    }
                    // The icon is set in both cases so a reused row never keeps the previous
                    // entry's icon.
                    if (discuss.is_zan() == 1) {
                        holder.getImageView(R.id.imgZan).setImageResource(R.mipmap.dianzan2);
                    } else {
                        holder.getImageView(R.id.imgZan).setImageResource(R.mipmap.dianzan1);
                    }
                    holder.getTextView(R.id.tvNum).setText(String.valueOf(discuss.getZan()));
                    // Registers the like icon as a child-click target so item-child click
                    // listeners receive taps on it.
                    holder.addOnChildClickListener(R.id.imgZan);
                }
            }
        }

        @Override
        public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            return FunctionKt.newBaseViewHolder(parent, R.layout.item_ball_circle_discuss, this);
        }

        /**
         * Replaces the whole list and redraws it.
         */
        public final void setData(List<BallCircleDiscuss> data) {
            this.data = data;
            onDataChanged();
        }

        /**
         * Copies only the like count and flag from discuss into the stored entry at i, then
         * redraws that row. When a list is present, i must be a valid index because list.get
         * throws otherwise. With no list, only the row refresh is requested.
         */
        public final void updateDiscuss(BallCircleDiscuss discuss, int i) {
            BallCircleDiscuss ballCircleDiscuss = null;

            List<BallCircleDiscuss> list = this.data;
            if (list != null) {
                ballCircleDiscuss = list.get(i);
            }
            if (ballCircleDiscuss != null) {
                ballCircleDiscuss.setZan(discuss.getZan());
                ballCircleDiscuss.set_zan(discuss.is_zan());
            }
            onItemDataChanged(i);
        }
    }
}
