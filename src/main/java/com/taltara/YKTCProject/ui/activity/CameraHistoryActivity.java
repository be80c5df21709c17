/*
 * Builds the list from file names alone. Each .mp4 in the camera's folder gives its leading
 * date-time text, the texts are sorted with ComparatorDate, and an ArrayAdapter shows them as
 * plain single-line rows. Nothing links a row back to its file.
 */
package com.taltara.YKTCProject.ui.activity;

import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.bean.CameraHistoryBean;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.ComparatorDate;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists, newest first, the recordings CameraActivity saved for one camera under
 * TcCameraCache/<cameraUid>/ as <yyyy-MM-dd_HH:mm:ss>_<uid>.mp4. The "id" extra is the cameraUid.
 */
public class CameraHistoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_history);
        setTitle("录像记录");
        List<CameraHistoryBean> list = new ArrayList<>();
        File[] files = new File(Environment.getExternalStorageDirectory(),
                "TcCameraCache/" + getIntent().getStringExtra("id")).listFiles();
        // listFiles gives null when the folder is missing; the list then stays empty and tv_empty
        // is shown.
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                // The search starts at index 11 to skip the '_' at index 10 between date and time.
                // For yyyy-MM-dd_HH:mm:ss_uid.mp4 the next '_' is at 19, so substring(0, 19) keeps
                // the date and time. A name without that '_' gives -1 and is skipped.
                int end = name.indexOf('_', 11);
                if (name.endsWith(".mp4") && end > 0) {
                    CameraHistoryBean bean = new CameraHistoryBean();
                    bean.setDate(name.substring(0, end));
                    list.add(bean);
                }
            }
        }
        Collections.sort(list, new ComparatorDate());
        List<String> dates = new ArrayList<>();
        for (CameraHistoryBean bean : list) {
            dates.add(bean.getDate());
        }
        ListView listView = findViewById(R.id.list_view);
        listView.setEmptyView(findViewById(R.id.tv_empty));
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, dates));
    }
}
