/*
 * Transformer whose kind picks between two SongRepository paths. Kind 0 passes a List through
 * SongRepository.transformList; any other kind loads a record by a Long id.
 */
package music.library;

import app.functional.Transformer;

import java.util.List;

public final class RepositoryMapper implements Transformer {
    public final int kind;
    public final SongRepository repository;

    public RepositoryMapper(SongRepository repository, int kind) {
        this.kind = kind;
        this.repository = repository;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.kind) {
            case 0: {
                return SongRepository.transformList(this.repository, (List) value);
            }
            default: {
                Long id = (Long) value;
                SongRepository repo = this.repository;
                // Throws NullPointerException here if repository is null.
                repo.getClass();
                long idValue = id.longValue();
                // An id of -1 returns the shared l_2.a value without querying the repository.
                // Every other id, including 0, goes to loadById.
                if (idValue == -1) {
                    return io.reactivex.rxjava3.internal.operators.observable.l_2.a;
                }
                return repo.loadById(id.longValue());
            }
        }
    }

}
