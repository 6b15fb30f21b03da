/*
 * Collects a nickname with no network call: a tap on save checks the trimmed text and ends the
 * screen, so the caller receives the name only through the activity result.
 */
package com.dorrivik.jz.ui.fragment.fra;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jz.R;
import com.dorrivik.jz.ui.fragment.TitleFragment;
import com.dorrivik.jz.utils.StringUtil;
import com.dorrivik.jz.utils.ToastUtil;

/**
 * 修改昵称: returns the typed name to UserFra (result 222, extra "name").
 */
public class NameFra extends TitleFragment {

    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.tvSave)
    TextView tvSave;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_name, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming makes a name of only spaces count as empty; e.g. "  Li " is returned as
                // "Li".
                String name = etName.getText().toString().trim();
                if (StringUtil.isEmpty(name)) {
                    ToastUtil.show("请输入昵称");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("name", name);
                // The result is set before finishing so that the caller receives it.
                act.setResult(222, intent);
                act.finishSelf();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views once the fragment's view is gone.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "修改昵称";
    }
}
