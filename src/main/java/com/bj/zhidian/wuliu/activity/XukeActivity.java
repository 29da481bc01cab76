/*
 * Changes only the title and the result code of InputNameActivity; all input handling and
 * returning of the text stays in the superclass.
 */
package com.bj.zhidian.wuliu.activity;

/**
 * Text input for the operating permit (营运证) number; the trimmed text goes back as extra "text"
 * with result code 3 (Authentication1Fragment starts it with request code 3).
 */
public class XukeActivity extends InputNameActivity {

    @Override
    protected String setTitle() {
        return "营运证号";
    }

    @Override
    protected int resultCode() {
        return 3;
    }
}
