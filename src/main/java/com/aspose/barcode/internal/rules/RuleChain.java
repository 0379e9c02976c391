/*
 * Tree of rules run against one Context. A chain owns a head Condition and an ordered list of
 * children, either Conditions or nested chains, added through addRule, addRules, addChain and
 * newBranch. matches runs the head and then each child in order, and repeats the pass while the
 * head's second check matches.
 */
package com.aspose.barcode.internal.rules;

import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.runtime.TypeInfo;

public class RuleChain extends RuleBase
{
    private Condition condition;
    private ItemList<RuleBase> rules;
    public Check guard;

    public RuleChain(Check check, TypeInfo... typeInfos)
    {
        condition = new Condition();
        condition.check = check;
        condition.initCounts(typeInfos);
        rules = new ItemList();
    }

    public RuleChain()
    {
        // this(null) binds to the varargs constructor with an empty type list, so the head has no
        // check and its matches returns false.
        this(null);
    }

    @Override
    public boolean matches(Context context)
    {
        // The loop ends only when the second check is absent or fails, and the method then always
        // returns true. The head's and children's results are not used.
        while (true)
        {
            condition.matches(context);

            for (int index = 0; index < rules.size(); ++index)
            {
                try
                {
                    rules.get(index).matches(context);
                    // A matching guard skips the remaining children for this pass only, since
                    // break leaves the for loop and not the while.
                    if (guard != null && guard.matches(context))
                    {
                        break;
                    }
                }
                catch (RuntimeException ex)
                {
                    // A RuntimeException from a child or the guard, such as RuleBase's
                    // NotImplementedException, moves on to the next child.
                    continue;
                }
            }

            if (condition.secondCheck == null || !condition.secondCheck.matches(context))
            {
                return true;
            }
        }
    }

    public final void addRule(Check check, TypeInfo... typeInfos)
    {
        // This local shadows the field, so the chain's head condition is unchanged.
        Condition condition = new Condition();
        condition.check = check;
        condition.initCounts(typeInfos);
        rules.add(condition);
    }

    public final void setSecondCheck(Guard guard)
    {
        condition.secondCheck = guard;
    }

    public final RuleChain addRules(Check... checks)
    {
        for (int index = 0; index < checks.length; ++index)
        {
            addRule(checks[index], new TypeInfo[0]);
        }

        return this;
    }

    public final void setGuard(Check guard)
    {
        this.guard = guard;
    }

    public final void addChain(RuleChain chain)
    {
        rules.add(chain);
    }

    public final RuleChain newBranch(Check check)
    {
        RuleChain chain = new RuleChain(check);
        rules.add(chain);
        return chain;
    }

    public final RuleChain branch()
    {
        return newBranch(null);
    }

    public final RuleChain withSecondCheck(Guard secondCheck)
    {
        condition.secondCheck = secondCheck;
        return this;
    }

    public final Condition getCondition()
    {
        return condition;
    }

    public final ItemList<RuleBase> getRules()
    {
        return rules;
    }
}
