package app.base;

import android.content.Context;
import android.view.View;

import com.hp.hpl.sparta.xpath.XPathException;

import java.util.List;

import app.xml.XmlNode;

public class BaseScreen {

    public BaseScreen() {

    }

    public BaseScreen(int layoutResId) {

    }

    // 生命周期
    public void onAttach(Context context) {

    }
    public void onDetach(Context context) {

    }
    public void onPause() {

    }
    public void onStop() {

    }
    /**
     * Refresh only runs onStop, so a subclass overriding onStop also changes what refresh does.
     */
    public void refresh() {
        onStop();
    }
    public void onDestroy() {

    }

    // 处理视图相关回调
    public View createView(int parentId) { return null; } // 子类必须实现此方法
    public void onUserVisibleChanged(boolean isVisible) {

    }

    // 绑定 XML 数据
    public void bindData(XmlNode xmlData) throws XPathException { } // 子类必须实现

    // 处理状态或事件
    public void setUserVisibleHint(boolean isUserVisible) {
        // Passes the hint on unchanged; subclasses react by overriding onUserVisibleChanged.
        onUserVisibleChanged(isUserVisible);
    }

    // 工具方法
    public void onTitleChanged(String newTitle) {

    }
    /** Told whether an ad that this screen listens to was shown; subclasses react by overriding. */
    public void onShowResult(boolean shown) {

    }
    public List filterItems(String query, List list) { return list; } // 子类实现
    public boolean isEmpty() { return true; } // 子类实现
    public boolean isLoading() { return false; } // 子类实现

}
