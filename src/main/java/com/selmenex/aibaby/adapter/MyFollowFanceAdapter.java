/*
 * Shows a list of users from a MyUserFansEntity in a RecyclerView, one row per entry. Each row has
 * an avatar, id, rank, follow label, name and type. The current user's id comes from the
 * "userInfo" shared preferences under USER_ID. Tapping the avatar opens that user's detail screen.
 * Tapping the follow label posts a follow toggle to the server, and the reply text updates both
 * the label and the entry's atten value, so a later rebind shows the same state.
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
import com.selmenex.aibaby.model.MyUserFansEntity;
import com.selmenex.aibaby.myview.CustomImageView;
import com.example.toastutil.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class MyFollowFanceAdapter extends RecyclerView.Adapter {

    private Context context;
    private MyUserFansEntity entity;
    private SharedPreferences sp;

    public MyFollowFanceAdapter(Context context, MyUserFansEntity entity) {
        this.context = context;
        this.entity = entity;
        // Only the preferences object is kept here. USER_ID is read at click time, so a value
        // stored after construction is still used, and the value is null if the key is absent.
        sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.myuser_fans_item, parent, false);
        FollowViewHoder hoder = new FollowViewHoder(view);
        return hoder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only creates FollowViewHoder, so this test always passes for holders
        // made by this adapter.
        if (holder instanceof FollowViewHoder) {
            // The avatar goes through the shared loader held by MyApp.
            MyApp.loder.display(((FollowViewHoder) holder).fans_list_img, entity.getData().get(position).getUser_images());
            ((FollowViewHoder) holder).fans_id.setText(entity.getData().get(position).getUser_id());
            ((FollowViewHoder) holder).textRank.setText("LV." + entity.getData().get(position).getUser_rank());
            ((FollowViewHoder) holder).fans_iswatch.setText(entity.getData().get(position).getAtten());
            ((FollowViewHoder) holder).fans_name.setText(entity.getData().get(position).getUser_name());
            ((FollowViewHoder) holder).fans_status.setText(entity.getData().get(position).getUser_type());
            ((FollowViewHoder) holder).fans_list_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, UserInformationDetailsActivity.class);
                    // user_id carries the signed-in user and expert_id the user shown in this row.
                    intent.putExtra("user_id", sp.getString("USER_ID", null));
                    intent.putExtra("expert_id", entity.getData().get(position).getUser_id());
                    context.startActivity(intent);
                }
            });

            ((FollowViewHoder) holder).fans_iswatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HttpUtils httpUtils = new HttpUtils();
                    RequestParams params = new RequestParams();
                    // user_phone is filled from the id TextView's text, which this bind set to the
                    // row's user id.
                    params.addBodyParameter("user_phone", ((FollowViewHoder) holder).fans_id.getText().toString());
                    params.addBodyParameter("fans_user", sp.getString("USER_ID", null));
                    // The request is asynchronous. The callbacks run later and use the position
                    // captured when the row was bound.
                    httpUtils.send(HttpRequest.HttpMethod.POST,
                            "https://api.app.example/home/user/add_attention", params,
                            new RequestCallBack<String>() {
                                @Override
                                public void onFailure(HttpException arg0, String arg1) {
                                    // A transport failure only shows a toast. Neither the label
                                    // nor the entity changes.
                                    ToastUtil.showToast(context, "服务端链接失败");
                                }

                                @Override
                                public void onSuccess(ResponseInfo<String> arg0) {
                                    // Prepending an empty string turns a null result into the text
                                    // "null", so the equals checks below cannot throw.
                                    String jsonData = "" + arg0.result;
                                    // The whole response body is compared. "关注成功" sets the label
                                    // to "已关注", "取消成功" sets it to "未关注", and any other body is
                                    // appended to a failure toast.
                                    if (jsonData.equals("关注成功")) {
                                        ((FollowViewHoder) holder).fans_iswatch.setText("已关注");
                                        // Writing the new state back to the entity keeps the label
                                        // correct when this row is rebound or recycled.
                                        entity.getData().get(position).setAtten("已关注");
                                        ToastUtil.showToast(context, "关注成功");
                                    } else if (jsonData.equals("取消成功")) {
                                        ((FollowViewHoder) holder).fans_iswatch.setText("未关注");
                                        entity.getData().get(position).setAtten("未关注");
                                        ToastUtil.showToast(context, "取消成功");
                                    } else {
                                        ToastUtil.showToast(context, "操作失败，请重新操作" + jsonData);
                                    }
                                }
                            });
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the entity's data list, so changes made to that list only show
        // after a notify call.
        return entity.getData().size();
    }


    class FollowViewHoder extends RecyclerView.ViewHolder {
        CustomImageView fans_list_img;
        TextView fans_name, fans_status,textRank, fans_iswatch, fans_id;

        /**
         * Each widget is looked up once per holder, and binds reuse the stored references.
         */
        public FollowViewHoder(View itemView) {
            super(itemView);
            fans_list_img = (CustomImageView) itemView.findViewById(R.id.fans_list_img);
            fans_name = (TextView) itemView.findViewById(R.id.fans_name);
            textRank = (TextView) itemView.findViewById(R.id.textRank);
            fans_status = (TextView) itemView.findViewById(R.id.fans_status);
            fans_iswatch = (TextView) itemView.findViewById(R.id.fans_iswatch);
            fans_id = (TextView) itemView.findViewById(R.id.fans_id);
        }
    }
}
