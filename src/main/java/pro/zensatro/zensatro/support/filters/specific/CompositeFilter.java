package pro.zensatro.zensatro.support.filters.specific;

import io.realm.RealmObject;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pro.zensatro.zensatro.support.filters.base.BaseFilter;
import pro.zensatro.zensatro.support.filters.base.Filter;

/**
 * Combines filters by applying each one in turn to the same query. The composite is empty when
 * every child is empty.
 */
public class CompositeFilter< T extends RealmObject > extends BaseFilter< T >
{

    private List< Filter< T > > filters = new ArrayList<>();

    public CompositeFilter( Filter< T >... filters )
    {
        // Null entries are skipped. Duplicates are dropped by addFilter.
        for( Filter< T > filter : filters )
            if( filter != null )
                addFilter( filter );
    }

    public void addFilter( Filter< T > filter )
    {
        // Duplicate detection uses equals, so an equal filter added twice is kept once.
        if( filter != null && !filters.contains( filter ) )
            filters.add( filter );
    }

    public void removeFilter( Filter filter )
    {
        if( !filters.contains( filter ) )
            return;

        filters.remove( filter );
    }

    @Override
    public RealmQuery< T > filterNonEmpty( RealmQuery< T > query )
    {
        for( Filter< T > filter : filters )
        {
            if( filter == null )
                continue;

            // Each filter receives the query returned by the previous one, so the order of
            // addition is the order of application.
            query = filter.filter( query );
        }

        return query;
    }

    @Override
    public boolean isEmpty()
    {
        // A composite with no filters counts as empty.
        if( filters.size() == 0 )
            return true;

        boolean allEmpty = true;
        for( Filter< T > filter : filters )
        {
            if( filter == null || filter.isEmpty() )
                continue;

            allEmpty = false;
            break;
        }

        return allEmpty;
    }

    /**
     * Returns <i>true</i> if every filters is <i>null</i> or <i>empty</i> except filters of given classes
     *
     * @param exceptions classes to ignore during empty checking
     * @return <i>true</i> if every filters is <i>null</i> or <i>empty</i> except filters of given classes
     */
    public boolean isEmptyExcept( Class... exceptions )
    {
        final List< Class > ignored = Arrays.asList( exceptions );

        boolean allEmpty = true;
        for( Filter< T > filter : filters )
        {
            // Exclusion matches the exact runtime class, so subclasses of a listed class are still
            // checked.
            if( filter == null || ignored.contains( filter.getClass() ) )
                continue;

            if( filter instanceof CompositeFilter )
                allEmpty &= ((CompositeFilter)filter).isEmptyExcept( exceptions );
            else if( !filter.isEmpty() )
            {
                allEmpty = false;
                break;
            }
        }

        return allEmpty;
    }

    /**
     * Returns <i>true</i> if every filter of each given class, nested ones included, is <i>empty</i>; filters of other classes are ignored
     *
     * @param allowedEmpty classes whose filters are checked for emptiness
     * @return <i>true</i> if every filter of the given classes is <i>empty</i>
     */
    public boolean isEmpty( Class... allowedEmpty )
    {
        final List< Class > requireEmptiness = Arrays.asList( allowedEmpty );

        boolean allEmpty = true;
        for( Filter< T > filter : filters )
        {
            if( filter == null )
                continue;

            if( filter instanceof CompositeFilter )
                allEmpty &= ((CompositeFilter)filter).isEmpty( allowedEmpty );
            else if( requireEmptiness.contains( filter.getClass() ) && !filter.isEmpty() )
            {
                allEmpty = false;
                break;
            }
        }

        return allEmpty;
    }

    @Override
    public void clear()
    {
        filters.clear();
    }
}
