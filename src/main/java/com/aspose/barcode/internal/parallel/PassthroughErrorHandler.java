/*
 * Returns the error list unchanged, so callers receive every collected exception.
 */
package com.aspose.barcode.internal.parallel;

import com.aspose.barcode.internal.collections.ItemList;

class PassthroughErrorHandler implements ErrorHandler
    {
        @Override
        public ItemList<Exception> handle(ItemList<Exception> errors)
        {
            return errors;
        }
    }
