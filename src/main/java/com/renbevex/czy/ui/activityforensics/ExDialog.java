/*
 * A file browser built on a list activity. It starts in the directory given by the intent's data
 * URI and lists it. Each row is a map holding title (the name), info (the full path) and img (a
 * drawable id). A row whose img is the folder drawable is treated as a directory, including the
 * first "Back to ../" row, which points at the parent. Tapping such a row makes its info the new
 * currentPath, rebuilds fileList and sets a fresh adapter that reads fileList. When parent is
 * false, tapping a file asks for confirmation and gives the path to PathResultClickListener.
 */
package com.renbevex.czy.ui.activityforensics;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.easyforensics.dfa.R;
import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;
import com.renbevex.czy.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import app.forensics.EmptyDialogClickListener;
import app.forensics.PathResultClickListener;

public class ExDialog extends ListActivity {

    /**
     * Shared with FileListAdapter, which reads it on every call, so it is replaced before each new
     * adapter is set.
     */
    public List<Map<String, Object>> fileList;
    /**
     * When true, tapping a file does nothing and only directory rows respond.
     */
    public boolean parentMode;
    /**
     * Replaced in onCreate by the path of the intent's data URI.
     */
    public String currentPath = Environment.getExternalStorageDirectory().toString() + "/";

    /**
     * Builds the rows for currentPath: an optional back row, then the sorted entries. listFiles
     * gives null for a path that is not a readable directory, which leaves only the back row.
     */
    public final List<Map<String, Object>> loadFileList() {
        List<Map<String, Object>> fileNameList = new ArrayList<>();
        List<File> files = new ArrayList<>();
        File currentfile = new File(currentPath);
        File[] allfiles = currentfile.listFiles();

        LogUtil.d("p1: " + Environment.getExternalStorageDirectory().getPath());
        LogUtil.d("p2: " + Environment.getExternalStorageDirectory().toString() + "/");
        LogUtil.d("p3: " + Environment.getExternalStorageState());
        //不是根目录时显示返回父目录
        if (!currentPath.equals(Environment.getExternalStorageDirectory().getPath())) {
            Map<String, Object> temp = new HashMap<>();
            temp.put("title", "Back to ../");
            // The back row uses the folder icon, so tapping it navigates to this parent path.
            temp.put("info", currentfile.getParent());
            temp.put("img", R.drawable.ex_folder);
            fileNameList.add(temp);
        }

        if (allfiles != null) {

            for (File allfile : allfiles) {
                // Null entries are skipped before sorting.
                if (allfile != null) {
                    files.add(allfile);
                }
            }
            Collections.sort(files, new FileSortComparator());
            for (int i = 0; i < files.size(); i++) {
                Map<String, Object> temp = new HashMap<>();
                temp.put("title", files.get(i).getName());
                temp.put("info", files.get(i).getPath());
                // The folder icon is what later marks a row as navigable. The file suffix tests
                // below need no dot and are case sensitive.
                if (files.get(i).isDirectory()) {
                    temp.put("img", R.drawable.ex_folder);
                } else if (files.get(i).getPath().endsWith("m4a") || files.get(i).getPath().endsWith("mp3") || files.get(i).getPath().endsWith("mid")
                        || files.get(i).getPath().endsWith("xmf") || files.get(i).getPath().endsWith("ogg") || files.get(i).getPath().endsWith("wav") || files.get(i).getPath().endsWith("amr")) {
                    temp.put("img", R.mipmap.icon_audiofile);
                } else if (files.get(i).getPath().endsWith("3gp") || files.get(i).getPath().endsWith("mp4")) {
                    temp.put("img", R.mipmap.icon_videofile);
                } else if (files.get(i).getPath().endsWith("jpg") || files.get(i).getPath().endsWith("gif") || files.get(i).getPath().endsWith("png") || files.get(i).getPath().endsWith("jpeg") || files.get(i).getPath().endsWith("JPEG") || files.get(i).getPath().endsWith("bmp")) {
                    temp.put("img", R.mipmap.icon_picturefile);
                } else if (files.get(i).getPath().endsWith("pdf")) {
                    temp.put("img", R.mipmap.icon_audiofile);
                } else if (files.get(i).getPath().endsWith("apk")) {
                    temp.put("img", R.mipmap.icon_audiofile);
                } else if (files.get(i).getPath().endsWith("txt")) {
                    temp.put("img", R.mipmap.icon_audiofile);
                } else if (files.get(i).getPath().endsWith("zip") || files.get(i).getPath().endsWith("rar")) {
                    temp.put("img", R.mipmap.icon_audiofile);
                }
                else if (files.get(i).getPath().endsWith("html") || files.get(i).getPath().endsWith("htm") || files.get(i).getPath().endsWith("mht")) {
                    temp.put("img", R.mipmap.icon_audiofile);
                } else {
                    temp.put("img", R.mipmap.icon_audiofile);
                }
                // Each file row gets exactly one icon, because the last branch catches every
                // remaining suffix.
                fileNameList.add(temp);
            }
        }
        return fileNameList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window title bar is removed, and the title is shown in the layout's own tv_title_ex
        // view instead.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_file_ex);//加载布局
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        String title = bundle.getString("title");       //得到title变量的值
        // CalibrateActivity passes false here, so files can be chosen.
        parentMode = bundle.getBoolean("parent");       //得到parent变量的值

        currentPath = intent.getData().getPath();
        setTitle(title);
        // Loaded before the adapter is set, so the first getCount already sees the rows.
        fileList = loadFileList();//加载序列

        setListAdapter(new FileListAdapter(this));//显示选择窗口
        TextView titleView = (TextView) findViewById(R.id.tv_title_ex);
        titleView.setText(title);
    }


    @Override
    public void onListItemClick(ListView l, final View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        LogUtil.d("info: " + fileList.get(position).get("info"));
        // The stored drawable id is unboxed and compared with the folder drawable to tell
        // directories and the back row apart from files.
        if ((Integer) fileList.get(position).get("img") == R.drawable.ex_folder) {
            currentPath = (String) fileList.get(position).get("info");
            fileList = loadFileList();
            // A new adapter makes the list redraw from the rebuilt fileList.
            setListAdapter(new FileListAdapter(this));

        } else if (!parentMode) {
            String info = (String) fileList.get(position).get("info");    //得到info变量的值
            System.out.println(info);

            // Confirming hands the row's full path to PathResultClickListener; "返回" only goes to
            // EmptyDialogClickListener.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示")
                    .setMessage("确定选择该文件吗？")//设置提示框的内容
                    .setPositiveButton("确定", new PathResultClickListener(this, info))//设置确定按钮，以及按钮的点击事件
                    .setNegativeButton("返回", new EmptyDialogClickListener(this)).show();//显示出来

        }

    }


    /**
     * Holds a row's three child views in the row's tag, so a recycled row skips the findViewById
     * lookups.
     */
    public final class ViewHolder {
        public ImageView iconView;//图片显示控件
        public TextView titleView;//标题控件
        public TextView infoView;
    }

    /**
     * Does not copy any data; all its values are read by position from the outer fileList.
     */
    public class FileListAdapter extends BaseAdapter {

        public LayoutInflater inflater;

        public FileListAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * 获取数据的数目
         */
        public int getCount() {
            return fileList.size();
        }

        public Object getItem(int item) {
            return null;
        }

        /**
         * onListItemClick works only from the position, so the constant id of 0 has no effect
         * there.
         */
        public long getItemId(int id) {
            return 0;
        }

        /**
         * 获取列表项视图
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is only inflated when there is no recycled view to reuse.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.layout_dialog_lv, null);
                holder.iconView = (ImageView) convertView.findViewById(R.id.img);
                // The title and info ids are resolved through butterknife.R, so layout_dialog_lv
                // must contain views with those ids.
                holder.titleView = (TextView) convertView.findViewById(butterknife.R.id.title);
                holder.infoView = (TextView) convertView.findViewById(butterknife.R.id.info);
                convertView.setTag(holder);//绑定ViewHolder对象

            } else {
                holder = (ViewHolder) convertView.getTag();//取出ViewHolder对象

            }


            /*设置TextView显示的内容，即我们存放在动态数组中的数据*/
            holder.iconView.setBackgroundResource((Integer) fileList.get(position).get("img"));
            holder.titleView.setText((String) fileList.get(position).get("title"));
            holder.infoView.setText((String) fileList.get(position).get("info"));

            return convertView;
        }


    }

    /**
     * Used only by the sort in loadFileList, on the File entries of the current directory.
     */
    public class FileSortComparator implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            File f1 = (File) o1;
            File f2 = (File) o2;
            // This first branch runs only when one entry is a directory and the other is neither a
            // file nor a directory. Such pairs are ordered newest first, and equal times give -1.
            // Every other pair, including a directory against a file, falls through to the name
            // order.
            if (f1.isDirectory() != f2.isDirectory() && (!f1.isDirectory() || !f2.isFile()) && (!f1.isFile() || !f2.isDirectory())) {
                //目录属性不同且不是一个目录一个文件时，按修改时间排序
                return f1.lastModified() < f2.lastModified() ? 1 : -1;
            } else {
                // TinyPinyin is initialised again with the CnCityDict lexicon on every comparison,
                // before any names are converted.
                Pinyin.init(Pinyin.newConfig().with(CnCityDict.getInstance(ExDialog.this)));
                String name1 = f1.getName().toUpperCase();
                char c1 = name1.toCharArray()[0];
                // Uppercase names are converted with no separator. For example, "apple" against
                // "北京" compares "APPLE" with "BEIJING", so "apple" sorts first.
                String pinyin1 = Pinyin.toPinyin(name1, "");
                String name2 = f2.getName().toUpperCase();
                char c2 = name2.toCharArray()[0];
                String pinyin2 = Pinyin.toPinyin(name2, "");
                String str="智慧现勘";
                LogUtil.d("智慧现勘： "+Pinyin.toPinyin(str, ""));
                LogUtil.d("c2: "+str.toCharArray()[0]);
                LogUtil.d("智慧： "+Pinyin.toPinyin(str.toCharArray()[0]));
                LogUtil.d("name1: " + pinyin1 + "     name2: " + pinyin2);
                //按名称拼音排序
                return pinyin1.compareTo(pinyin2);
            }
        }


        /**
         * reversed and the thenComparing variants below return null; the sort only calls compare.
         */
        @Override
        public Comparator<File> reversed() {
            return null;
        }

        @Override
        public Comparator thenComparing(Comparator other) {
            return null;
        }

        @Override
        public Comparator thenComparing(Function keyExtractor) {
            return null;
        }

        @Override
        public Comparator thenComparing(Function keyExtractor, Comparator keyComparator) {
            return null;
        }

        @Override
        public Comparator thenComparingDouble(ToDoubleFunction keyExtractor) {
            return null;
        }

        @Override
        public Comparator thenComparingInt(ToIntFunction keyExtractor) {
            return null;
        }

        @Override
        public Comparator thenComparingLong(ToLongFunction keyExtractor) {
            return null;
        }
    }


}
