package com.belvitec.geekibuti.view;

import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SmartView extends Fragment {

    private String packagename;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The package to open comes with the fragment's arguments.
        if (getArguments() != null)
            packagename = getArguments().getString("packagename");
        // The decision happens in onCreateView, so the other app opens each time this fragment's
        // view is created.
        boolean isInstalled = check();
        if(isInstalled == true) {
            PackageManager pack = getActivity().getPackageManager();
            Intent app = pack.getLaunchIntentForPackage(packagename);
            startActivity(app);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + packagename));
            startActivity(intent);
        }

        // The default Fragment.onCreateView returns null, so this fragment adds no visible layout.
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    /**
     * getApplicationInfo throws NameNotFoundException for a package that is not installed. found
     * therefore stays true only when the lookup succeeds.
     */
    public boolean check() {
        boolean found = true;
        try {
            getActivity().getPackageManager().getApplicationInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            found = false;
        }
        return found;
    }
}
