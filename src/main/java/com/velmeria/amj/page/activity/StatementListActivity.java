/*
 * Lists five statement titles in a plain ListView and opens StatementAvtivity for the tapped row,
 * passing a key one higher than the row position.
 */
package com.velmeria.amj.page.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.velmeria.amj.R;
import com.velmeria.amj.application.UserModel;
import com.velmeria.amj.framework.BaseActivity;

/**
 * 协议与声明列表，第 n 行打开 StatementAvtivity 的第 n 种文本
 */
public class StatementListActivity extends BaseActivity {

    @BindView(R.id.lv_statement)
    ListView lv_statement;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_statement_list;
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        tvTitle.setText("用户协议");
        // Row order fixes the key: the second row, the privacy policy prefixed with the app name,
        // is position 1 and sends key 2.
        String[] titles = {"用户协议", UserModel.getInstance().getAppName() + "用户隐私政策", "免责声明", "版权声明", "播放问题解决建议"};
        lv_statement.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, titles));
        lv_statement.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, StatementAvtivity.class);
                // Keys start at 1, so the five rows send 1 to 5.
                intent.putExtra("web_statement_key", position + 1);
                startActivity(intent);
            }
        });
    }
}
