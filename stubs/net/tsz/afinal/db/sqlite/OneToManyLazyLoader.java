// Stand-in for afinal's OneToManyLazyLoader: loads the many side of a @OneToMany field when asked.
package net.tsz.afinal.db.sqlite;

import java.util.List;
import java.util.function.Supplier;

public class OneToManyLazyLoader<O, M> {
    private final Supplier<List<M>> query;

    public OneToManyLazyLoader(Supplier<List<M>> query) {
        this.query = query;
    }

    public List<M> getList() {
        // Runs the query on every call, where afinal's loader keeps the first list it loads.
        return query.get();
    }
}
