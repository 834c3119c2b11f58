package app.registry;

import java.util.ArrayList;
import java.util.List;

public class EntryListHolder {

  public List items;

  public EntryListHolder(int kind) {
    // Every value of kind, including 1, yields the same empty list.
    switch (kind) {

      case 1:
        items = new ArrayList();
        return;
      default:
        this.items = new ArrayList();
        return;
    }
  }

}
