/*
 * Binds a RecyclerView list of circle rows that show an image, a name, an id and a toggle label
 * that sends a join-or-leave request for that circle. Each bind puts a click listener on the
 * label. The listener posts the user id, the row's displayed class id and the label's current text
 * to PsCircleAdapterService through a Retrofit instance built for that click. The response text
 * decides whether the circle id is added to or removed from the shared left set. Later binds read
 * that set to choose the label, so the toggled state survives view recycling for the adapter's
 * lifetime.
 */
package com.selmenex.aibaby.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.api.PsCircleAdapterService;
import com.selmenex.aibaby.app.MyApp;
import com.selmenex.aibaby.contrller.MyItemClickListener;
import com.selmenex.aibaby.model.PsCircleEntity;
import com.selmenex.aibaby.myview.CustomImageView;
import com.example.toastutil.ToastUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PsCircleAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The adapter keeps the caller's list reference, so item count and bound rows follow whatever
     * the caller stores in it.
     */
    private List<PsCircleEntity.DataBean> list;
    private String userId;
    /**
     * Optional; while it is null, bound rows get no item click handler, and setting it later
     * affects only rows bound afterwards.
     */
    private MyItemClickListener mOnItemClickListener = null;
    private SharedPreferences sp;
    // Circles left from this list; their rows show 加入 whenever they are bound again.
    private Set<String> left = new HashSet<>();

    public PsCircleAdapter(Context context, List<PsCircleEntity.DataBean> list, String userId) {
        this.context = context;
        this.list = list;
        this.userId = userId;
        sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);

    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public Object getItem(int postion) {
        return list.get(postion);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ps_circle_adapter_layout, parent, false);
        RecyclerView.ViewHolder hoder = new ViewHoder(view);
        return hoder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition reports the row's current place, so clicks stay correct
                    // after inserts or removals shifted the position captured at bind time.
                    mOnItemClickListener.onItemClick(view, holder.getAdapterPosition());
                }
            });
        }
        if (holder instanceof ViewHoder) {
            // A fresh map per bind, shared by this row's click handler and its callback; the
            // callback reads class_id back from it to update left.
            final Map<String, String> map = new HashMap<>();
            MyApp.loder.display(((ViewHoder) holder).img, list.get(position).getClass_img());
            ((ViewHoder) holder).tvStutes.setText(list.get(position).getClass_name());
            ((ViewHoder) holder).tvId.setText(list.get(position).getClass_id());
            ((ViewHoder) holder).tvIsgz.setText(left.contains(list.get(position).getClass_id()) ? "加入" : "已加入");
            ((ViewHoder) holder).tvIsgz.setOnClickListener(new View.OnClickListener() {
                // The label is disabled for the duration of the request, so a second click cannot
                // overwrite map or send a parallel request before a response or failure re-enables
                // it.
                @Override
                public void onClick(View view) {

                    ((ViewHoder) holder).tvIsgz.setEnabled(false);
                    map.put("user_id", userId);
                    // The class id comes from the row's tvId text, which this bind set from
                    // getClass_id.
                    map.put("class_id", ((ViewHoder) holder).tvId.getText().toString());
                    // status carries the label text as shown, so the server receives 加入 for a
                    // circle in left and 已加入 for any other.
                    map.put("status", ((ViewHoder) holder).tvIsgz.getText().toString());
                    // Only the base URL and the Gson converter are configured; a new instance and
                    // service proxy are created on each click.
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl("https://api.service.example/")
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                    PsCircleAdapterService requestService = retrofit.create(PsCircleAdapterService.class);
                    Call<Entity> login = requestService.cirlcsAdapter(map);
                    // enqueue runs the call off the main thread, and Retrofit on Android delivers
                    // these callbacks on the main thread, so views can be updated here.
                    login.enqueue(new Callback<Entity>() {
                        @Override
                        public void onResponse(Call<Entity> call, Response<Entity> response) {
                            ((ViewHoder) holder).tvIsgz.setEnabled(true);
                            // The label was re-enabled first, so it becomes clickable again after
                            // success, an unexpected result or an HTTP error alike.
                            if (response.isSuccessful()) {
                                String dataMessage = response.body().getData();
                                int dataStutes = response.body().getStatus();
                                // Leaving requires data to contain 取消成功 and status 200, while
                                // joining requires data to equal 关注成功 exactly with status 200; any
                                // other combination only shows the body status.
                                if (dataMessage.contains("取消成功") && dataStutes == 200) {
                                    // Recording the id makes any later bind of this circle show
                                    // 加入, even in a different recycled holder.
                                    left.add(map.get("class_id"));
                                    ((ViewHoder) holder).tvIsgz.setText("加入");
                                    ToastUtil.showToast(context, "取消成功");
                                } else if (dataMessage.equals("关注成功") && dataStutes == 200) {
                                    left.remove(map.get("class_id"));
                                    ((ViewHoder) holder).tvIsgz.setText("已加入");
                                    ToastUtil.showToast(context, "加入成功");
                                } else {
                                    ToastUtil.showToast(context, "Error:" + response.body().getStatus());
                                }
                            } else {
                                // For a non-2xx HTTP response only the code is shown, and both
                                // left and the label text stay unchanged.
                                ToastUtil.showToast(context, "Error:" + response.code());
                            }
                        }

                        @Override
                        public void onFailure(Call<Entity> call, Throwable t) {
                            // On a network or conversion failure the label is re-enabled and keeps
                            // its previous text.
                            t.printStackTrace();
                            ((ViewHoder) holder).tvIsgz.setEnabled(true);
                            ToastUtil.showToast(context, "Error:" + t.getMessage());
                        }
                    });
                }
            });

        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the four row views once per inflated row, and binds reuse them through the fields.
     */
    class ViewHoder extends RecyclerView.ViewHolder {
        private CustomImageView img;
        private TextView tvStutes;
        private TextView tvIsgz;
        private TextView tvId;

        public ViewHoder(View itemView) {
            super(itemView);
            tvId = (TextView) itemView.findViewById(R.id.psCircleId);
            img = (CustomImageView) itemView.findViewById(R.id.psCircleImg);
            tvStutes = (TextView) itemView.findViewById(R.id.psCircleStuts);
            tvIsgz = (TextView) itemView.findViewById(R.id.psCircleISbean);
        }
    }

    /**
     * Gson target for the toggle response: status is compared with 200, and data is matched
     * against the result text.
     */
    public class Entity {

        private int status;
        private String message;
        private String data;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
