package com.aspose.barcode.internal.parallel;

/**
 * Represents a current work context
 */
public class WorkContext
    {
        /**
         * The current execution context. Usually passed as the state of a thread function call
         */
        public Object state;

        /**
         * Create an instance of the  {@link WorkContext} class
         *
         * @param state The state object of the context
         */
        public WorkContext(Object state)
        {
            // Shared by every action of a job, so actions running in parallel see the same state
            // object.
            this.state = state;
        }
    }
