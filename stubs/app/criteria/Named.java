// Stand-in for DBFlow's named query part (DBFlow is not served here), under the name app/query gives it.
package app.criteria;

public interface Named {
    String getName();
}
