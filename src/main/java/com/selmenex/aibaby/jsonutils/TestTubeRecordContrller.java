/*
 * Loads the user's IVF record by USER_ID and spreads it over a TestTubeRecordInterface. The
 * current stage and cycle go first, then the five phase lists from the reply's data block, one
 * callback each, in a fixed order. Nothing is kept in the controller besides the preferences and
 * the callback target. On failure no callback runs.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.api.TestTubeRecordService;
import com.selmenex.aibaby.interfaces.TestTubeRecordInterface;
import com.selmenex.aibaby.model.TestTubeRecordEntity;
import com.example.toastutil.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 试管流程：五个阶段的检查项目、当前阶段和周期
 */
public class TestTubeRecordContrller {

    /**
     * Public and opened in the constructor, so callers can read the same userInfo preferences
     * through it.
     */
    public SharedPreferences sp;

    private TestTubeRecordInterface ttrInterface;

    private Context context;

    public TestTubeRecordContrller(Context context, TestTubeRecordInterface ttrInterface) {
        this.context = context;
        this.ttrInterface = ttrInterface;
        sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }

    public void getTestTubeRecord() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.service.example/index.php/")
                .addConverterFactory(GsonConverterFactory.create()) //设置数据解析器
                .build();
        TestTubeRecordService testTubeRecordService = retrofit.create(TestTubeRecordService.class);
        // USER_ID is read when the request is made, not at construction, so a login after the
        // controller was created is picked up.
        Call<TestTubeRecordEntity> call = testTubeRecordService.getTestTubeRecord(sp.getString("USER_ID", null));
        call.enqueue(new Callback<TestTubeRecordEntity>() {
            @Override
            public void onResponse(Call<TestTubeRecordEntity> call, Response<TestTubeRecordEntity> response) {
                if (response.isSuccessful()) {
                    // On any 2xx reply the body and its data block are used without a check; every
                    // phase list is read from that same data object.
                    TestTubeRecordEntity entity = response.body();
                    // Stage and cycle go first: the stage is written straight into the page, and
                    // the lists are drawn with the cycle.
                    ttrInterface.getStage(entity.getStage());
                    ttrInterface.getCycle(entity.getCycle());
                    // The phase lists follow in the order of the process, each handed to its own
                    // callback.
                    ttrInterface.getReady(entity.getData().get前期准备());
                    ttrInterface.getFalling(entity.getData().get降调());
                    ttrInterface.getPromote(entity.getData().get促排());
                    ttrInterface.getEggs(entity.getData().get取卵());
                    ttrInterface.getTransplant(entity.getData().get移植());
                }
            }

            @Override
            public void onFailure(Call<TestTubeRecordEntity> call, Throwable t) {
                t.printStackTrace();
                // No callback runs here, so the page keeps whatever it showed before the request.
                ToastUtil.showToast(context, "服务端链接失败");
            }
        });
    }
}
