/*
 * Holds a pool object whose kind depends on the constructor. With mode 2 it is a queue of at most
 * 20 reusable objects, any other mode gives a Cookie, and the String constructor stores the name.
 * acquire reuses a queued object or creates one, and release returns objects to the queue.
 */
package app.ufile;

import com.artifex.mupdf.fitz.Cookie;

import java.util.ArrayDeque;
import java.util.Queue;

public abstract class ObjectPool implements Task {
  public Object pool;
  public ObjectPool(int mode){
    // Any mode other than 2 holds a Cookie instead of a queue of pooled objects.
    if(mode!=2){
      pool = new Cookie();
      return;
    }
    pool = new ArrayDeque<>(20);
  }

  public PooledObject acquire() {
    // When the queue is empty, poll returns null and a fresh object is made through create.
    PooledObject instance = ((Queue<PooledObject>)pool).poll();

    if (instance == null) {
      instance = create();
    }
    return instance;
  }

  public abstract Object execute(Cookie cookie, Object... args);

  public void release(PooledObject obj) {
    // Once 20 objects are queued, any further released object is simply dropped.
    if (((Queue)pool).size() < 20) {
      ((Queue)pool).offer(obj);
    }
  }

  public abstract PooledObject create();

  public ObjectPool(String name){
    pool = name;
  }

}
