/*
 * Renders one parent order in a list row and wires its buttons to an OnOrderActionListener.
 * bindOrderWithActions first calls bind, which fills the header, the nested sub-order list and the
 * total. It then stores the listener and picks one show* method from the order's status code. Each
 * show* method sets the status text and the visibility of all three action groups, so a recycled
 * row does not keep an earlier order's layout. The pending-payment state runs a countdown on the
 * pay view, timed from the order's server time plus the milliseconds counted by the shared static
 * ElapsedTimeBuffer.
 */
package com.renteto.parents.x.ui.mine.adapter.viewholder;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.ParentOrdersResponse;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.common.utils.LogUtils;
import com.renteto.parents.common.utils.MoneyFormatter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.adapter.OrderAdapterCallbacks.OnOrderActionListener;
import com.renteto.parents.x.ui.mine.adapter.SubOrderAdapter2;
import com.renteto.parents.utils.AppColors;
import com.renteto.parents.utils.DateUtils2;
import com.renteto.parents.utils.ViewUtils;
import com.renteto.parents.x.widget.CountDownTimerView;
import com.renteto.parents.x.widget.FixedListView;

import java.util.HashMap;
import java.util.Map;

public class OrderVH extends BaseViewHolder<ParentOrdersResponse.Result.ParentOrder> {
    @Bind(R.id.createTime)
    TextView createTime;
    @Bind(R.id.status)
    TextView status;
    @Bind(R.id.orders)
    FixedListView orders;
    @Bind(R.id.totalCoinsTag)
    TextView totalCoinsTag;
    @Bind(R.id.totalCoins)
    TextView totalCoins;
    @Bind(R.id.cancel)
    TextView cancel;
    @Bind(R.id.pay)
    CountDownTimerView pay;
    @Bind(R.id.paying)
    LinearLayout paying;
    @Bind(R.id.comment)
    TextView comment;
    @Bind(R.id.payedVRetracted)
    LinearLayout payedVRetracted;
    @Bind(R.id.delete)
    TextView delete;
    @Bind(R.id.canceled)
    LinearLayout canceled;

    /**
     * On API 23 and lower this adapter lives across bindings and is refilled; above that it is
     * replaced on each bind.
     */
    private SubOrderAdapter2 subOrderAdapter;
    /**
     * bindOrderWithActions sets this after bind has run. The campus click handler reads it only
     * when tapped, so it still sees the new listener.
     */
    private OnOrderActionListener actionListener;

    public OrderVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(final ParentOrdersResponse.Result.ParentOrder order, int position) {
        // The campus name replaces the creation time only when campus_id is non-empty and
        // is_class_otos is not "1". For example, campus_id "12" with is_class_otos "0" shows the
        // campus; with "1" it shows "下单时间:" plus created.
        if (!TextUtils.isEmpty(order.campus_id) && !"1".equals(order.is_class_otos)) {
            createTime.setText(order.campus_name);
        } else {
            createTime.setText("下单时间:" + order.created);
        }
        createTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(order.campus_id) && actionListener != null) {
                    actionListener.onCampusClick(order.campus_id);
                }
            }
        });
        // CourseType reads sub_goods, OtoType oto_courses, RollingType course_roll and
        // FullTimeClassType full_roll. If order_type matches none of them, no new adapter is made
        // and the previous binding's adapter is set again.
        if (Build.VERSION.SDK_INT > 23) {
            //api23以上：每次新建适配器
            if (AppColors.OrderType.CourseType.getValue() == order.order_type) {
                subOrderAdapter = new SubOrderAdapter2(order.sub_goods);
            } else if (AppColors.OrderType.OtoType.getValue() == order.order_type) {
                subOrderAdapter = new SubOrderAdapter2(order.oto_courses);
            } else if (AppColors.OrderType.RollingType.getValue() == order.order_type) {
                subOrderAdapter = new SubOrderAdapter2(order.course_roll);
            } else if (AppColors.OrderType.FullTimeClassType.getValue() == order.order_type) {
                subOrderAdapter = new SubOrderAdapter2(order.full_roll);
            }
            orders.setAdapter(subOrderAdapter);
        } else {
            //api23及以下：复用已有适配器
            if (subOrderAdapter == null) {
                if (AppColors.OrderType.CourseType.getValue() == order.order_type) {
                    subOrderAdapter = new SubOrderAdapter2(order.sub_goods);
                } else if (AppColors.OrderType.OtoType.getValue() == order.order_type) {
                    subOrderAdapter = new SubOrderAdapter2(order.oto_courses);
                } else if (AppColors.OrderType.RollingType.getValue() == order.order_type) {
                    subOrderAdapter = new SubOrderAdapter2(order.course_roll);
                } else if (AppColors.OrderType.FullTimeClassType.getValue() == order.order_type) {
                    subOrderAdapter = new SubOrderAdapter2(order.full_roll);
                }
                orders.setAdapter(subOrderAdapter);

            } else {
                if (AppColors.OrderType.CourseType.getValue() == order.order_type) {
                    subOrderAdapter.updateData(order.sub_goods);
                } else if (AppColors.OrderType.OtoType.getValue() == order.order_type) {
                    subOrderAdapter.updateData(order.oto_courses);
                } else if (AppColors.OrderType.RollingType.getValue() == order.order_type) {
                    subOrderAdapter.updateData(order.course_roll);
                } else if (AppColors.OrderType.FullTimeClassType.getValue() == order.order_type) {
                    subOrderAdapter.updateData(order.full_roll);
                }
            }
        }

        totalCoins.setText("￥" + order.real_amount);

    }

    /**
     * Only CourseType orders can return true, and only by finding a sub_goods entry whose
     * is_finished is "1". Every other type returns false.
     */
    public boolean hasFinishedCourseSubOrder(ParentOrdersResponse.Result.ParentOrder order) {
        if (AppColors.OrderType.CourseType.getValue() == order.order_type) {
            for (ParentOrdersResponse.Result.ParentOrder.ParentSubOrder subOrder : order.sub_goods) {
                if ("1".equals(subOrder.is_finished)) {
                    return true;
                }
            }
            return false;
        } else if (AppColors.OrderType.OtoType.getValue() == order.order_type) {
            return false;
        } else if (AppColors.OrderType.RollingType.getValue() == order.order_type) {
            return false;
        } else if (AppColors.OrderType.FullTimeClassType.getValue() == order.order_type) {
            return false;
        }
        return false;
    }

    public void bindOrderWithActions(ParentOrdersResponse.Result.ParentOrder order, int position,
                                     int timeOut, OnOrderActionListener listener) {
        bind(order, position);
        actionListener = listener;
        orders.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A tap on any row of the nested list opens the whole order; the clicked position
                // is not used.
                actionListener.onOrderClick(order.order_id, order.order_type);
            }
        });

        // Codes map to states: 2 pending payment, 4 canceled, 6 paid with the canceled group and
        // its delete handler shown, 3 refunded, 7 processing, and 1 or 5 paid. Any other code
        // changes nothing here, so the views keep what the previous binding set.
        switch (MoneyFormatter.statusCode(order.status)) {
            case 2:
                showPaying(order, timeOut, actionListener);
                break;

            case 4:
                showCanceled(order, actionListener);
                break;

            case 6:
                showPaidWithCheck(order, actionListener);
                break;

            case 3:
                showRefunded(order, actionListener);
                break;

            case 7:
                showProcessing(order, actionListener);
                break;

            case 1:
            case 5:
                showPaid(order, actionListener);
                break;

            default:
                break;
        }
    }

    /**
     * #待付款
     */
    private void showPaying(final ParentOrdersResponse.Result.ParentOrder order, int timeOut, final OnOrderActionListener listener) {
        status.setText("待付款");
        paying.setVisibility(View.VISIBLE);
        payedVRetracted.setVisibility(View.GONE);
        canceled.setVisibility(View.GONE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onCancelOrder(order.order_id);
                }
            }
        });
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onPayOrder(order.order_id, order.is_online, order.order_type);
                }
            }
        });
        // Estimates the current time as the order's server timestamp in seconds, converted to
        // milliseconds, plus what ElapsedTimeBuffer has counted; getElapsed gives 0 when the
        // buffer is not running.
        final long localTime = MoneyFormatter.parseLong(order.system_time) * 1000L + ElapsedTimeBuffer.getElapsed();
        final long creationTime = DateUtils2.parse(order.created, DateUtils2.DateFormat2.yyyy_MM_dd__HH___mm___ss).getTime();
        // Stops a countdown left from an earlier binding before the new delegate and start value
        // are set.
        pay.stopOnly();

        pay.setCountDownDelegate(new CountDownTimerView.CountDownAdapter() {
            @Override
            public void onFinish() {
                if (null != listener) {
                }
                pay.setClickable(false);
            }
        });

        // Remaining ms is creationTime plus timeOut minutes, minus localTime. For example, created
        // 10:00:00, timeOut 30, server time 10:10:00 and 20000 ms elapsed give 1800000 − 620000 =
        // 1180000 ms, about 19 min 40 s. The long cast keeps the product from overflowing int.
        pay.start(creationTime + (long) timeOut * 60 * 1000 - localTime);
    }

    /**
     * 查看是否有已完成的子订单
     */
    private boolean hasFinishedSubOrder(ParentOrdersResponse.Result.ParentOrder order) {
        // Checks sub_goods whatever the order type, and treats a null list as having no finished
        // sub-order.
        if (order.sub_goods != null) {
            for (ParentOrdersResponse.Result.ParentOrder.ParentSubOrder subOrder : order.sub_goods) {
                if ("1".equals(subOrder.is_finished)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 已取消
     */
    private void showCanceled(final ParentOrdersResponse.Result.ParentOrder order, final OnOrderActionListener listener) {
        status.setText("已取消");
        paying.setVisibility(View.GONE);
        pay.stopOnly();
        canceled.setVisibility(View.VISIBLE);
        payedVRetracted.setVisibility(View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onDeleteOrder(order.order_id);
                }
            }
        });
    }

    /**
     * 已付款
     */
    private void showPaidWithCheck(final ParentOrdersResponse.Result.ParentOrder order, final OnOrderActionListener listener) {
        status.setText("已付款");
        paying.setVisibility(View.GONE);
        pay.stopOnly();
        canceled.setVisibility(View.VISIBLE);
        // payedVRetracted shows only for CourseType orders that have a finished sub_goods entry.
        ViewUtils.setVisible(payedVRetracted, hasFinishedCourseSubOrder(order));
        // Re-enabled here because showRefunded may have disabled comment on this recycled view.
        comment.setEnabled(true);
        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onCommentOrder(order);
                }
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onDeleteOrder(order.order_id);
                }
            }
        });
    }

    /**
     * #处理中
     */
    private void showProcessing(final ParentOrdersResponse.Result.ParentOrder order, final OnOrderActionListener listener) {
        status.setText("处理中");
        paying.setVisibility(View.GONE);
        pay.stopOnly();
        canceled.setVisibility(View.GONE);
        payedVRetracted.setVisibility(View.GONE);
    }

    /**
     * 已付款
     */
    private void showPaid(final ParentOrdersResponse.Result.ParentOrder order, final OnOrderActionListener listener) {
        // Same as showPaidWithCheck, except that the canceled group stays hidden and no delete
        // handler is set.
        status.setText("已付款");
        paying.setVisibility(View.GONE);
        pay.stopOnly();
        canceled.setVisibility(View.GONE);
        ViewUtils.setVisible(payedVRetracted, hasFinishedCourseSubOrder(order));
        comment.setEnabled(true);
        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onCommentOrder(order);
                }
            }
        });
    }

    private void showRefunded(final ParentOrdersResponse.Result.ParentOrder order, final OnOrderActionListener listener) {
        status.setText("已退班");
        paying.setVisibility(View.GONE);
        pay.stopOnly();
        canceled.setVisibility(View.GONE);
        payedVRetracted.setVisibility(View.GONE);

        // Unlike the paid states, this uses hasFinishedSubOrder, which checks sub_goods for any
        // order type.
        boolean isSubOrderFinished = hasFinishedSubOrder(order);
        if (isSubOrderFinished) {
            comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onCommentOrder(order);
                    }
                }
            });
        }
        // Enabled only when a sub-order is finished; a disabled view ignores taps, including taps
        // meant for a handler left from an earlier binding.
        comment.setEnabled(isSubOrderFinished);
    }

    /**
     * 每秒累加已流逝的毫秒数
     */
    public static class ElapsedTimeBuffer {

        private static final Object lock = new Object();
        /**
         * Created with the no-argument Handler constructor, so the ticker runs on the Looper of
         * the thread that first calls start.
         */
        private static Handler handler;
        /**
         * Maps a key to counted milliseconds. Only "TimeElapseBuffer" is put here, and each tick
         * adds 1000 to every key.
         */
        private static Map<String, Long> cache;
        private static Runnable ticker;

        public static void start() {
            synchronized (lock) {
                if (null == cache) {
                    handler = new Handler();
                    cache = new HashMap<String, Long>();
                }
                // If the key is present, a ticker is already posted and nothing more is done.
                // After stop clears the map, start resets the count to 0 and posts a fresh ticker.
                if (!cache.containsKey("TimeElapseBuffer")) {
                    cache.put("TimeElapseBuffer", 0L);
                    ticker = new Runnable() {
                        @Override
                        public void run() {
                            for (String key : cache.keySet()) {
                                cache.put(key, cache.get(key) + 1000);
                            }
                            handler.postDelayed(ticker, 1000);
                        }
                    };
                    handler.postDelayed(ticker, 1000);
                }
            }
        }

        public static void restart() {
            stop();
            start();
        }

        /**
         * Returns 0 before start or after stop; otherwise the value grows in steps of 1000, so
         * five ticks give 5000.
         */
        public static long getElapsed() {
            long elapsed = 0;
            if (null != cache && cache.containsKey("TimeElapseBuffer")) {
                LogUtils.Logger.INSTANCE.log("TimeElapseBuffer", "%s", cache.get("TimeElapseBuffer"));
                elapsed = cache.get("TimeElapseBuffer");
            } else {
                LogUtils.Logger.INSTANCE.log("TimeElapseBuffer", "0L");
            }
            return elapsed;
        }

        public static void stop() {
            // Before the first start, handler is null; the exception is swallowed, so stop then
            // does nothing.
            try {
                handler.removeCallbacks(ticker);
                cache.clear();
                ticker = null;
            } catch (Exception e) {

            }
        }
    }
}
