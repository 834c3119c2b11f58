package app.registry;

import java.util.ArrayList;
import java.util.List;

public class EntryListHolder {

  public List items;

  public EntryListHolder(int i) {
    // Every value of i, including 1, yields the same empty list.
    switch (i) {

      case 1:
        items = new ArrayList();
        return;
      default:
        this.items = new ArrayList();
        return;
    }
  }

}
