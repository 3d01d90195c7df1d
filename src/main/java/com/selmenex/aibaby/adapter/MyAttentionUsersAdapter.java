/*
 * Lists the users that someone follows and lets each row follow or unfollow that user over HTTP.
 * Binding fills a row's image, rank, type, name, id and follow state, and attaches two click
 * handlers. Tapping the image opens UserInformationDetailsActivity, and tapping the follow label
 * posts to the add_attention endpoint. The POST reply updates both the list entry and, if the
 * holder still shows the same user, the label, so a recycled row never shows another user's
 * result.
 */
package com.selmenex.aibaby.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.UserInformationDetailsActivity;
import com.selmenex.aibaby.app.MyApp;
import com.selmenex.aibaby.model.MyAttentionUsersEntity;
import com.selmenex.aibaby.myview.CustomImageView;
import com.example.toastutil.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

public class MyAttentionUsersAdapter extends RecyclerView.Adapter {
    private List<MyAttentionUsersEntity.DataBean> list;
    private Context context;
    /**
     * The id of the user doing the following. Each follow request sends it as fans_user.
     */
    private String userId;
    /**
     * Preferences file "userInfo", read when the image is tapped to get the current user's
     * USER_ID.
     */
    private SharedPreferences sp;

    public MyAttentionUsersAdapter(Context context, List<MyAttentionUsersEntity.DataBean> list, String userId) {
        this.context = context;
        this.list = list;
        this.userId = userId;
        sp=context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).
                inflate(R.layout.myattention_users_adapter_layout, parent, false);
        ViewHoder hoder = new ViewHoder(view);
        return hoder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHoder) {
            MyApp.loder.display(((ViewHoder) holder).img,
                    list.get(position).getUser_images());
            ((ViewHoder) holder).tvRank.setText("LV." + list.get(position).getUser_rank());
            ((ViewHoder) holder).tvType.setText(list.get(position).getUser_type());
            ((ViewHoder) holder).tvName.setText(list.get(position).getUser_name());
            ((ViewHoder) holder).tvId.setText(list.get(position).getUser_id());
            ((ViewHoder) holder).tvIsgz.setText(list.get(position).getAtten());
            ((ViewHoder) holder).img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(context, UserInformationDetailsActivity.class);
                    // Read when tapped, not at bind time. If USER_ID was never stored, the extra
                    // is null.
                    intent.putExtra("user_id",sp.getString("USER_ID",null));
                    // Uses the position captured when this handler was bound, not the holder's
                    // current adapter position.
                    intent.putExtra("expert_id",list.get(position).getUser_id());
                    context.startActivity(intent);
                }
            });
            ((ViewHoder) holder).tvIsgz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HttpUtils httpUtils=new HttpUtils();
                    RequestParams params=new RequestParams();
                    // The followed id is read from the row's id text at click time, so it is the
                    // user this holder shows at that moment; the userId passed to the constructor
                    // is the fan.
                    params.addBodyParameter("user_phone",((ViewHoder) holder).tvId.getText().toString());
                    final String followedId=((ViewHoder) holder).tvId.getText().toString();
                    // The entry is captured now, so the reply updates the user who was clicked
                    // even if the row is later rebound.
                    final MyAttentionUsersEntity.DataBean user=list.get(position);
                    params.addBodyParameter("fans_user",userId);
                    httpUtils.send(HttpRequest.HttpMethod.POST,
                            "https://api.service.example/home/user/add_attention", params, new RequestCallBack<String>() {
                                @Override
                                public void onFailure(HttpException arg0, String arg1) {
                                    // On failure only a toast is shown, and neither the entry nor
                                    // the label changes.
                                    ToastUtil.showToast(context,"服务端链接失败");
                                }
                                @Override
                                public void onSuccess(ResponseInfo<String> arg0) {
                                    // Concatenation turns a null result into the text "null", so
                                    // the equals checks below never receive null.
                                    String jsonData=""+arg0.result;
                                    ToastUtil.showToast(context,jsonData);
                                    // The row's user keeps the new state, so the row shows it when
                                    // bound again.
                                    if (jsonData.equals("关注成功")||jsonData.equals("取消成功")){
                                        user.setAtten(jsonData.equals("关注成功")?"已关注":"未关注");
                                    }
                                    // If the holder has been rebound to another user since the
                                    // click, its id text differs and the label is left alone. The
                                    // entry was already updated above.
                                    if (!followedId.equals(((ViewHoder) holder).tvId.getText().toString())){
                                        return;
                                    }
                                    // The label changes only on an exact match of these two
                                    // replies while the row still shows the same user. Any other
                                    // body is only shown as a toast.
                                    if (jsonData.equals("关注成功")){
                                        ((ViewHoder) holder).tvIsgz.setText("已关注");
                                    }else if (jsonData.equals("取消成功")){
                                        ((ViewHoder) holder).tvIsgz.setText("未关注");
                                    }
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
     * Holds the row's views. tvId doubles as the source of the followed user's id when the label
     * is tapped.
     */
    class ViewHoder extends RecyclerView.ViewHolder {
        private TextView tvId;
        private CustomImageView img;
        private TextView tvRank;
        private TextView tvName;
        private TextView tvType;
        private TextView tvIsgz;

        public ViewHoder(View itemView) {
            super(itemView);
            tvId = (TextView) itemView.findViewById(R.id.myattentionUsersId);
            img = (CustomImageView) itemView.findViewById(R.id.attentionimg);
            tvRank = (TextView) itemView.findViewById(R.id.attentionimgRank);
            tvName = (TextView) itemView.findViewById(R.id.attentionName);
            tvType = (TextView) itemView.findViewById(R.id.attentionType);
            tvIsgz = (TextView) itemView.findViewById(R.id.attentionIsGz);
        }
    }
}
