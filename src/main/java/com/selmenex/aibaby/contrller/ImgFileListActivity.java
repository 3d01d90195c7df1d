/*
 * Image picker screen. onCreate wires up the grid and buttons, then loads image paths from
 * MediaStore. It loads at once if read storage permission is held, or else after
 * onRequestPermissionsResult grants it. files holds every path found, newest first; filess holds
 * the picked paths in tap order and is returned by the done button with result code 201. A tap
 * toggles a path in filess, within the limit from maxCount(), and the adapter redraws each check
 * box from filess. Subclasses such as ImgFile8ListActivity change only maxCount().
 */
package com.selmenex.aibaby.contrller;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.until.xUtilsImageLoader;
import com.example.toastutil.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 从手机相册选图片：列出设备上的图片，点选（再点取消），点“完成”后以结果码 201 返回，
 * 选中的本地路径在 extra "filess" 里。
 */
public class ImgFileListActivity extends Activity implements View.OnClickListener {

    /**
     * Request code that onRequestPermissionsResult matches to know this is the storage request.
     */
    private static final int READ_STORAGE = 1;
    /**
     * Every image path found on the device. The grid shows this list by position.
     */
    private List<String> files = new ArrayList<String>();
    /**
     * The picked paths. It holds no duplicates, because tapping a picked path removes it. It is an
     * ArrayList because putStringArrayListExtra requires one.
     */
    private ArrayList<String> filess = new ArrayList<String>();
    private BaseAdapter adapter;
    private TextView tvOk;
    private xUtilsImageLoader loder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_file_list);
        loder = new xUtilsImageLoader(this);
        findViewById(R.id.imgfile_return).setOnClickListener(this);
        tvOk = (TextView) findViewById(R.id.imgfile_ok);
        tvOk.setOnClickListener(this);
        GridView gridView = (GridView) findViewById(R.id.imgfile_grid);
        adapter = new ImgAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = files.get(position);
                // Example with maxCount() 8 and eight picked: tapping a new image only shows the
                // limit toast, while tapping a picked one still removes it.
                if (filess.contains(path)) {
                    filess.remove(path);
                } else if (filess.size() >= maxCount()) {
                    ToastUtil.showToast(ImgFileListActivity.this, "最多选择" + maxCount() + "张图片");
                } else {
                    filess.add(path);
                }
                // The label tracks the count, for example 完成(3) after three picks, and it updates
                // on removals too.
                tvOk.setText("完成(" + filess.size() + ")");
                adapter.notifyDataSetChanged();
            }
        });
        // Images load only once permission is held. Until the permission result arrives, the grid
        // stays empty.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_STORAGE);
        }
    }

    /**
     * 一次最多能选几张
     */
    protected int maxCount() {
        // No real limit in this class; subclasses override this to cap the selection.
        return Integer.MAX_VALUE;
    }

    /**
     * 设备上的图片，新的在前
     */
    private void loadImages() {
        // Reads only the DATA column, which holds file paths, sorted by DATE_ADDED descending so
        // the newest come first. A null cursor leaves files empty and leads to the toast below.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                files.add(cursor.getString(0));
            }
            cursor.close();
        }
        if (files.size() == 0) {
            ToastUtil.showToast(this, "没有找到图片");
        }
        // The adapter was set before files was filled, so it has to be told to redraw.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // If permission is denied, the grid stays empty and only a toast explains why.
        if (requestCode == READ_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadImages();
            } else {
                ToastUtil.showToast(this, "没有读取相册的权限");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgfile_return:
                finish();
                break;
            case R.id.imgfile_ok:
                Intent it = new Intent();
                // Callers read the picked paths from the "filess" extra when the result code is
                // 201. The return button finishes without setting a result, so the caller then
                // gets the default canceled result.
                it.putStringArrayListExtra("filess", filess);
                setResult(201, it);
                finish();
                break;
        }
    }

    private class ImgAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public Object getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Reuses recycled cells. The image and the check state are both set on every bind, so
            // a reused cell shows the right path and choice.
            if (view == null) {
                view = View.inflate(ImgFileListActivity.this, R.layout.img_file_list_item, null);
            }
            ImageView img = (ImageView) view.findViewById(R.id.imgfile_item_img);
            CheckBox check = (CheckBox) view.findViewById(R.id.imgfile_item_check);
            loder.display(img, files.get(position));
            // The check state always comes from filess. Selection changes happen in the grid's
            // item click handler, not here.
            check.setChecked(filess.contains(files.get(position)));
            return view;
        }
    }
}
