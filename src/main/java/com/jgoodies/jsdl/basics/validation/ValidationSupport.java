package com.jgoodies.jsdl.basics.validation;

import com.jgoodies.binding.beans.BeanAdapter;
import com.jgoodies.binding.beans.DelayedPropertyChangeHandler;
import com.jgoodies.binding.value.ValueModel;
import com.jgoodies.common.base.Preconditions;
import com.jgoodies.validation.ValidationResult;
import com.jgoodies.validation.ValidationResultModel;
import com.jgoodies.validation.Validator;
import com.jgoodies.validation.util.DefaultValidationResultModel;

import java.awt.EventQueue;
import java.beans.PropertyChangeEvent;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingWorker;

/**
 * Provides a ValidationResultModel that observes the bean held by a bean
 * channel and provides ValidationResults using a given validator.<p>
 *
 * The ValidationResultModel can be shared with message components and
 * accessed using the getters provided.<p>
 *
 * Validations triggered by bean property changes are delayed and
 * performed in a background thread.
 */
public final class ValidationSupport<T> {

    private static final Logger LOGGER = Logger.getLogger(ValidationSupport.class.getName());

    // Fields ************************************************************

    /**
     * Observes the bean held by the bean channel and reports its property changes.
     */
    private final BeanAdapter<T> beanAdapter;

    /**
     * Provides the rule-based validation logic.
     */
    private final Validator<T> validator;

    private final DelayedPropertyChangeHandler delayedValidationHandler;

    /**
     * Holds and manages validation results and provides observability.
     */
    private final ValidationResultModel validationResultModel;

    /**
     * Refers to the currently running validation task.
     */
    private SwingWorker<ValidationResult, Object> validationWorker;


    // Instance Creation **************************************************

    /**
     * Constructs a {@code ValidationSupport} on the given bean channel holder,
     * that uses the given validator to provide validation results.
     * Validation is performed with a default delay of 200 ms.
     *
     * @param beanChannel the underlying bean channel
     * @param validator   validates properties and/or the bean
     */
    public ValidationSupport(ValueModel beanChannel, Validator<T> validator) {
        this(beanChannel, validator, 200);
    }


    /**
     * Constructs a {@code ValidationSupport} on the given bean channel holder,
     * that uses the given validator to provide validation results.
     * Validation is performed with a delay as configured by {@code delay}.
     *
     * @param beanChannel the underlying bean channel
     * @param validator   validates properties and/or the bean
     * @param delay       the delay used to delay background validation
     */
    public ValidationSupport(ValueModel beanChannel, Validator<T> validator, int delay) {
        this.validator = Preconditions.checkNotNull(validator,
                "The validator must not be null.");
        Preconditions.checkNotNull(beanChannel,
                "The bean channel must not be null.");

        beanAdapter = new BeanAdapter<T>(beanChannel, true);
        validationResultModel = new DefaultValidationResultModel();
        delayedValidationHandler = new DelayedValidationHandler(delay);
        beanAdapter.addBeanPropertyChangeListener(delayedValidationHandler);
    }


    // Public Operations **************************************************

    /**
     * Returns the validator used to create validation results.
     *
     * @return the validation results provider
     */
    public Validator<T> getValidator() {
        return validator;
    }


    /**
     * Returns the validation result model, that holds
     * the current validation result.
     *
     * @return the model for validation results
     */
    public ValidationResultModel getValidationResultModel() {
        return validationResultModel;
    }


    /**
     * Validates against the current bean and returns the result.
     * Stops pending delayed validations and cancels a running
     * background validation.
     *
     * @return the recent validation result
     */
    public synchronized ValidationResult validateImmediately() {
        delayedValidationHandler.stop();
        if (validationWorker != null) {
            validationWorker.cancel(true);
        }
        LOGGER.log(Level.FINER, "Validating in foreground");
        final ValidationResult result = getValidator().validate(getBean());
        if (EventQueue.isDispatchThread()) {
            validationResultModel.setResult(result);
        } else {
            EventQueue.invokeLater(new Runnable() {
                @Override
                public void run() {
                    validationResultModel.setResult(result);
                }
            });
        }
        return result;
    }


    /**
     * Starts a validation in a background thread.
     * A previously started background validation will be cancelled.
     */
    public synchronized void validateInBackground() {
        if (validationWorker != null) {
            validationWorker.cancel(true);
        }
        validationWorker = new ValidationWorker();
        validationWorker.execute();
    }


    // Private Helper Code *************************************************

    /**
     * Returns the adapted bean.
     */
    private T getBean() {
        return beanAdapter.getBean();
    }


    // Inner Helper Class *************************************************

    /**
     * Delays the start of a background validation after bean property
     * changes.
     */
    private final class DelayedValidationHandler extends DelayedPropertyChangeHandler {

        /**
         * Constructs an DelayedValidationHandler with the
         * given delay in milliseconds.
         *
         * @param delay the milliseconds to delay validation
         */
        private DelayedValidationHandler(int delay) {
            super(delay, true);
        }

        public void delayedPropertyChange(PropertyChangeEvent evt) {
            validateInBackground();
        }
    }


    // Inner Helper Class *************************************************

    /**
     * We use a swing worker to perform potentially lengthy validations
     * "in the background".
     *
     * @see     #validateImmediately()
     * @see     #validateInBackground()
     */
    private final class ValidationWorker extends SwingWorker<ValidationResult, Object> {

        @Override
        protected ValidationResult doInBackground() throws Exception {
            LOGGER.log(Level.FINER, "Validating in background");
            return getValidator().validate(getBean());
        }

        @Override
        protected void done() {
            if (isCancelled()) {
                if (validationWorker == this) {
                    validationWorker = null;
                }
                return;
            }
            try {
                getValidationResultModel().setResult(get());
            } catch (InterruptedException e) {
                LOGGER.log(Level.FINEST, "ValidationWorker interrupted", e);
            } catch (ExecutionException e) {
                LOGGER.log(Level.INFO, "ValidationWorker execution failed", e);
            }
            if (validationWorker == this) {
                validationWorker = null;
            }
        }
    }

}
