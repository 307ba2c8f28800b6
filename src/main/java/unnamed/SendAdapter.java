package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.List;

/** The apps that take an image (ACTION_SEND image/*), one per row; a click sends the saved picture to that app. */
public class SendAdapter extends RecyclerView.Adapter<SendAdapter.Holder> {
    public interface ClickListener {
        void onClick(int position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }

    private final Context context;
    private final List<ResolveInfo> targets;
    private ClickListener clickListener;
    private boolean enabled = true;

    public SendAdapter(Context context) {
        this.context = context;
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*");
        // Queried once here, so apps installed later do not appear until a new adapter is made;
        // positions index this list.
        targets = context.getPackageManager().queryIntentActivities(intent, 0);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Sends the file at path to the app at position through a content URI with a read grant. */
    public void sendTo(Activity activity, int position, String path) {
        // A null path or a position outside the list does nothing, with no error reported.
        if (path == null || position < 0 || position >= targets.size()) {
            return;
        }
        ResolveInfo target = targets.get(position);
        // The authority must match the FileProvider declared for the app, and getUriForFile throws
        // IllegalArgumentException for a file outside its configured paths.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + FileProviderConfig.authoritySuffix, new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Naming the exact activity skips the system chooser.
        intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        activity.startActivity(intent);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(context);
        // This is 12 dp in pixels: with density 2.0 the padding is 24 px on each side.
        int padding = (int) (context.getResources().getDisplayMetrics().density * 12);
        text.setPadding(padding, padding, padding, padding);
        return new Holder(text);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        PackageManager pm = context.getPackageManager();
        TextView text = (TextView) holder.itemView;
        text.setText(targets.get(position).loadLabel(pm));
        text.setCompoundDrawablesWithIntrinsicBounds(null, targets.get(position).loadIcon(pm), null, null);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (enabled && clickListener != null) {
                    clickListener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return targets.size();
    }
}
