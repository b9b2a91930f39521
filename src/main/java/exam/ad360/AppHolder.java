package exam.ad360;

import android.content.Context;

import com.lib.net.http.NetClient;

/**
 * Static holders. appContext is the application context, set in MainActivity's onCreate.
 */
public class AppHolder {

    private static NetClient httpClient = new NetClient();

    public static Context appContext;

}
