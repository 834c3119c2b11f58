package pdf;

import android.content.Context;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.artifex.mupdf.viewer.ReaderView;
import com.artifex.mupdf.viewer.a_2;

/**
 * Stand-in for MuPDF's page adapter (a renderer, not rebuilt): one view per page of the core's
 * document, or, when no page can be drawn, the file's name and size.
 */
public class PdfPageAdapter extends BaseAdapter {
    public final Context context;
    public final a_2 core;

    public PdfPageAdapter(Context context, a_2 core) {
        this.context = context;
        this.core = core;
    }

    @Override
    public int getCount() {
        return Math.max(1, core.countPages());
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (core.countPages() == 0) {
            TextView text = new TextView(context);
            text.setPadding(32, 32, 32, 32);
            text.setText(core.file.getName() + "\n" + Formatter.formatFileSize(context, core.file.length()));
            return text;
        }
        ImageView page = new ImageView(context);
        page.setAdjustViewBounds(true);
        float scale = parent instanceof ReaderView ? ((ReaderView) parent).scale : 1f;
        int width = parent.getWidth() > 0 ? parent.getWidth() : context.getResources().getDisplayMetrics().widthPixels;
        page.setImageBitmap(core.drawPage(position, (int) (width * scale)));
        return page;
    }
}
