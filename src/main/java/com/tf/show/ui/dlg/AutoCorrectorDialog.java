/*
 * Opens the auto-correct manager's dialog for a presentation application, using that application
 * as the parent window when it is a Frame.
 */
package com.tf.show.ui.dlg;

import com.tf.common.manager.EnvironmentManager;
import com.tf.show.ShowApplication;
import com.tf.xcom.autocorrect.AutoCorrectManager;
import com.tf.xcom.install.DialogLauncher;

import java.awt.Frame;
import java.io.File;

/**
 * 自动更正对话框
 * 
 */
public class AutoCorrectorDialog implements DialogLauncher {
	/** owner */
	private ShowApplication owner;

    /**
     * 字典路径
     */
    public static String dictionaryPath = EnvironmentManager.getInstance().getUserDataPath() + File.separator + "TFCorrecor.dic";

    /**
     * 构造函数
     * @param owner the application window that owns the dialog
     */
    public AutoCorrectorDialog(ShowApplication owner) {
        // The owner is kept only so that showDialog can pass it as the parent window.
        this.owner = owner;
    }

    /**
     * show
     */
    public void showDialog() {
    	// A null owner, or one that is not a Frame, passes a null parent instead of failing the
    	// cast.
    	AutoCorrectManager.getInstance().showDialog(owner instanceof Frame ? (Frame) owner : null);
    }

    /**
     * 不做任何事
     */
    public void release() {
    }
}
