package com.selmenex.aibaby.adapter;

import android.content.Context;

import com.selmenex.aibaby.model.DoctorXQPingjiaEntity;

import java.util.List;

/**
 * 医生详情页的患者评论。The comments are DoctorXQPingjiaEntity, the same rows
 * DoctorXQPingJiaAdapter draws, so that adapter does the binding.
 */
public class DoctorPatientCommentAdapter extends DoctorXQPingJiaAdapter {

    public DoctorPatientCommentAdapter(Context context, List<DoctorXQPingjiaEntity> list) {
        super(context, list);
    }
}
